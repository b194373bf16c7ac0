/*
 * Web page viewer that reads a URL from the "go_detail" intent extra and loads it in a WebView
 * with JavaScript and DOM storage on. A WebChromeClient moves the progress bar and removes it once
 * loading is complete. A WebViewClient keeps followed links inside the same view, and after each
 * page finishes it runs a script that deletes one element by CSS class. The close icon simply
 * finishes the activity.
 */
package com.calrevex.dakaeveryday.activitys;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calrevex.dakaeveryday.R;
import com.calrevex.dakaeveryday.tools.BasePermissionActivity;

public class CentelMainPage extends BasePermissionActivity {

    private ImageView wClose_page;
    private ProgressBar wLoad_progress;
    private WebView wStu_detail;
    private String pageLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_centel_main_page);
        initViews();

    }

    private void initViews() {
        pageLink = getIntent().getStringExtra("go_detail");
        Log.e("=========","获取URL: "+pageLink);

        wClose_page = findViewById(R.id.close_page);
        wLoad_progress = findViewById(R.id.load_progress);
        wStu_detail = findViewById(R.id.stu_detail);

        //关闭按钮
        wClose_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //WebSettings用于配置设置WebView
        WebSettings webSettings = wStu_detail.getSettings();

        // SINGLE_COLUMN lays page content out in one column as wide as the view.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //启用JS脚本
        webSettings.setJavaScriptEnabled(true);
        //启用或禁用文档存储API的WebView的内容。
        webSettings.setDomStorageEnabled(true);


        wStu_detail.setWebChromeClient(new WebChromeClient() {
            //参数1，获取WebView。
            //参数2, 获取0-100之间的进度。
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Progress arrives in the range 0 to 100. At 100 the bar is set to GONE, so the
                // page takes over its space.
                if (newProgress >= 100) {
                    wLoad_progress.setVisibility(View.GONE);
                }
                wLoad_progress.setProgress(newProgress);//给进度条加上进度
                super.onProgressChanged(view, newProgress);
            }

        });

        wStu_detail.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("========>>","onPageStarted: "+url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link the page follows is loaded in this same WebView. Returning true tells
                // the WebView the URL was handled here, so no browser or other app is opened.
                wStu_detail.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("=========","加载完毕: "+url);
                // The script calls $, so it removes the element only on pages that define that
                // function, such as pages using jQuery. It runs after every finished load,
                // including navigations inside the view.
                wStu_detail.loadUrl("javascript:$(\".bottom-exposure-container--1yes3\").remove();");

            }

        });

        //开始加载
        wStu_detail.loadUrl(pageLink);
        Log.e("=========","开始加载: "+pageLink);
    }
}
