/*
 * Launch screen that loops a bundled video in full screen and uses the "isFirst" flag in the
 * "save_data" preferences to decide whether to ask for privacy consent. On a first run the consent
 * panel appears after 500 ms. Accepting stores the flag as false and opens HomeActivity, while
 * declining just finishes. Once the flag is false, later launches skip the panel and open
 * HomeActivity after the same delay. The flag only changes on accept, so consent is asked again
 * until it is given.
 */
package com.calrevex.dakaeveryday;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrevex.dakaeveryday.activitys.HomeActivity;
import com.calrevex.dakaeveryday.tools.BasePermissionActivity;
import com.calrevex.dakaeveryday.tools.FullyVideoView;

public class MainActivity extends BasePermissionActivity {

    private TextView privacyText;
    private Button btnYes, btnNo;
    private RelativeLayout dialogCheck;
    private FullyVideoView fullVideo;
    private TextView launchTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去除状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The title feature and full-screen flag are set before the content view, because
        // requestWindowFeature must be called before setContentView.
        setContentView(R.layout.activity_main);

        privacyText = findViewById(R.id.privy_text);
        btnYes = findViewById(R.id.btn_yes);
        btnNo = findViewById(R.id.btn_no);
        dialogCheck = findViewById(R.id.prolicy_panel);
        fullVideo = findViewById(R.id.full_video);
        launchTag = findViewById(R.id.launch_tag);

        //设置字体
        Typeface mTypeFace = Typeface.createFromAsset(this.getAssets(), "text05.ttf");
        // The same asset font is also used for the label on the focus timer screen.
        launchTag.setTypeface(mTypeFace);

        // Playback starts before the consent check, so the video runs behind the panel and during
        // the 500 ms wait.
        initPlayer();
        SharedPreferences save = getSharedPreferences("save_data", MODE_PRIVATE);
        SharedPreferences.Editor edit = save.edit();

        // A missing key reads as true, so a fresh install or cleared app data counts as a first
        // run.
        boolean isFirst = save.getBoolean("isFirst", true);
        if (isFirst) {//如果是第一次
            Log.e("======", "onCreate: " + isFirst);
            //显示对话框
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialogCheck.setVisibility(View.VISIBLE);
                }
            }, 500);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Writing false here leaves the flag as it already was. The activity then
                    // finishes, so Back from HomeActivity does not return to this screen.
                    edit.putBoolean("isFirst", false);
                    edit.commit();
                    startActivity(new Intent(MainActivity.this, HomeActivity.class));
                    finish();
                }
            }, 500);
        }

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panel is hidden first, so the video shows alone for 500 ms before the flag
                // is committed and HomeActivity opens.
                dialogCheck.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        edit.putBoolean("isFirst", false);
                        edit.commit();
                        startActivity(new Intent(MainActivity.this, HomeActivity.class));
                        finish();
                    }
                }, 500);
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining leaves isFirst untouched, so the panel appears again on the next
                // launch.
                finish();
            }
        });
        privacyText.setText(Html.fromHtml("欢迎您使用本软件和相关服务\n\n为了更好的为您提供服务,请仔细阅读<font color='#4d8ade'>《隐私政策》</font>"));
        // Tapping the text sends the policy address out with ACTION_VIEW to whatever app handles
        // web links, and the consent panel stays up.
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy"));
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化和启动播放器
     */
    private void initPlayer() {
        // The URI names the raw resource by package name and numeric id, which is the form
        // VideoView accepts for bundled media.
        fullVideo.setVideoURI(Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.welcome_vedio));
        fullVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
        });
        fullVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                fullVideo.start();
            }
        });
        fullVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // The player is reset and the view stopped. Returning true marks the error as
                // handled, so VideoView neither shows its own error dialog nor calls the
                // completion listener.
                mediaPlayer.reset();
                try {
                    fullVideo.stopPlayback();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }


}
