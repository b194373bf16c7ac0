/*
 * Focus timer: the user enters a whole number of hours, and a background thread sends message 888
 * once a second to a Handler created with the activity. The Handler counts these ticks until they
 * pass the target in seconds, then shows a dialog that can add the entered hours through
 * UtilsForDaka.saveOneWHours. The isFinish flag is shared by the start button, the ticker, the
 * Handler and the exit dialog; setting it ends the loop and blocks a second completion. While a
 * session runs, both the close icon and Back ask for confirmation before leaving.
 */
package com.calrevex.dakaeveryday.activitys;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.calrevex.dakaeveryday.R;
import com.calrevex.dakaeveryday.tools.BasePermissionActivity;
import com.calrevex.dakaeveryday.tools.UtilsForDaka;

public class ClosePhoneActivity extends BasePermissionActivity {


    private ImageView wClose_page;
    private EditText wInput_len;
    private Button wBtn_start;
    private RelativeLayout wClose_panel;
    private TextView wShow_text;

    private boolean isFinish = false;
    /**
     * Seconds counted in the current session, one for each tick message.
     */
    private int currentLen = 0;
    /**
     * Target length in seconds, equal to the entered hours times 3600.
     */
    private long setLenth = 0;
    /**
     * The hours as typed in, kept so the completion dialog can save them.
     */
    private int saveHours = 0;
    private Thread ticker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_phone);
        bindViews();

    }

    private void bindViews() {
        wClose_page = findViewById(R.id.close_page);
        wInput_len = findViewById(R.id.input_len);
        wBtn_start = findViewById(R.id.btn_start);
        wClose_panel = findViewById(R.id.close_panel);
        wShow_text = findViewById(R.id.show_text);

        //设置字体
        Typeface mTypeFace = Typeface.createFromAsset(this.getAssets(),"text05.ttf");
        wShow_text.setTypeface(mTypeFace);

        wClose_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A session counts as running while the panel is showing and not yet finished, and
                // only then is confirmation asked.
                if(!isFinish&&wClose_panel.getVisibility()==View.VISIBLE){
                    showCancelDialog();
                }else{
                    finish();
                }
            }
        });
        wBtn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input stops here with a toast, and the panel and timer are left as they
                // were.
                if ("".equals(wInput_len.getText().toString())) {
                    Toast.makeText(ClosePhoneActivity.this, "时间不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                wClose_panel.setVisibility(View.VISIBLE);
                //存储当前培养的时间
                try {
                    saveHours = Integer.parseInt(wInput_len.getText().toString());
                } catch (NumberFormatException e) {
                    // The field takes digits only, so this number is too large for an int.
                    saveHours = Integer.MAX_VALUE;
                }
                // Multiplying by 60L makes the product a long, so 2 hours gives 7200 seconds and
                // even Integer.MAX_VALUE hours does not overflow.
                setLenth = saveHours * 60L * 60;
                // A new session counts from zero, and replaces a ticker that is still running.
                isFinish = false;
                currentLen = 0;
                if (ticker != null) {
                    // Interrupting raises InterruptedException in the old thread's sleep, which
                    // ends its loop instead of letting it tick alongside the new thread.
                    ticker.interrupt();
                }
                ticker = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            while (!isFinish) {
                                // Each pass sleeps before posting, so the first tick arrives one
                                // second after Start. The loop ends at the top of the first pass
                                // after isFinish becomes true.
                                sleep(1000);
                                handler.sendEmptyMessage(888);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };
                ticker.start();
            }
        });
    }


    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {//每秒计时一次
            if (msg.what == 888) {
                currentLen++;
                //当时间大于你设置的时间的时候
                if (!isFinish && currentLen > setLenth) {
                    isFinish = true;
                    //提示用户计时完毕
                    Toast.makeText(ClosePhoneActivity.this, "专注时间已到", Toast.LENGTH_SHORT).show();
                    showDialog();
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
    private AlertDialog dialog;

    private void showDialog() {
        // The confirming button sits in the negative slot and adds saveHours, the hours typed in
        // rather than the seconds counted. The other button only dismisses the dialog, so nothing
        // is saved.
        dialog = new AlertDialog.Builder(this).setTitle("恭喜你").
                setMessage("完成本次专注，是否添加到我的一万小时？").
                setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //保存该时间数
                        UtilsForDaka.saveOneWHours(ClosePhoneActivity.this,saveHours);
                        //隐藏计时面板
                        wClose_panel.setVisibility(View.GONE);

                    }
                }).
                setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        if (dialog.isShowing()) {
            return;
        } else {
            dialog.show();
        }
    }

    /**
     * 显示是否退出计时
     */
    private void showCancelDialog() {
        // Confirming sets isFinish before finishing, so the ticker loop stops and a tick still
        // queued cannot trigger the completion dialog.
        dialog = new AlertDialog.Builder(this).setTitle("提示").
                setMessage("确定推出本次专注？").
                setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isFinish = true;
                        wClose_panel.setVisibility(View.GONE);
                        dialog.dismiss();
                        finish();
                    }
                }).
                setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        if (dialog.isShowing()) {
            return;
        } else {
            dialog.show();
        }

    }

    @Override
    protected void onDestroy() {
        // The ticker ends with the screen, so it no longer posts to it.
        if (ticker != null) {
            ticker.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back uses the same in-session test as the close icon.
        if(!isFinish&&wClose_panel.getVisibility()==View.VISIBLE){
           showCancelDialog();
        }else{
           super.onBackPressed();
        }
    }
}
