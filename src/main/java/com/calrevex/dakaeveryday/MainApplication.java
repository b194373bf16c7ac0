/*
 * Runs once per process before any activity starts: it calls UtilsForDaka.saveTimeFirst with the
 * application context, then initializes UMConfigure for a phone device.
 */
package com.calrevex.dakaeveryday;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;
import com.calrevex.dakaeveryday.tools.UtilsForDaka;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        //初始化每日打卡的时间
        UtilsForDaka.saveTimeFirst(getApplicationContext());
        //初始化友盟的参数
        UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE,null);
    }
}
