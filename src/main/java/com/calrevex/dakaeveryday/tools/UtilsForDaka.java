/*
 * Static helpers that keep check-in counts, the first-launch time and an accumulated hour total in
 * the private "daka" SharedPreferences file. dakaNow stores a count under a type key and
 * getDakanum reads it back, with 0 when nothing is stored. saveTimeFirst records the first launch
 * once, and getDays turns it into a day number. saveOneWHours adds to a capped hour total that
 * getHours returns. Every write uses commit, which writes synchronously.
 */
package com.calrevex.dakaeveryday.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * All values share the one private "daka" preferences file, so type keys must differ from "time",
 * "hours" and "hoursDay".
 */
public class UtilsForDaka {
    public static final String TYPE_HESHUI = "heshui";
    public static final String TYPE_SHUIMIAN = "shuimian";
    public static final String TYPE_DUANLIAN = "duanlian";
    public static final String TYPE_JIEYAN = "jieyan";
    public static final String TYPE_KAIXIN = "kaixin";
    public static final String TYPE_XIEZUO = "xiezuo";
    public static final String TYPE_ZANQIAN = "zanqian";

    public static final String SAVE_TIME = "time";
    public static final String SAVE_HOURS = "hours";
    public static final String SAVE_HOURS_DAY = "hoursDay";

    /**
     * The count is stored as given, replacing the old one, so the caller works out the new value,
     * for example getDakanum(context, type) + 1.
     */
    public static void dakaNow(Context context, String type, int tnum){//打卡计数器
        SharedPreferences mSP = context.getSharedPreferences("daka", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(type,tnum);
        editor.commit();
    }

    public static int getDakanum(Context context,String type){
        SharedPreferences mSP = context.getSharedPreferences("daka", Context.MODE_PRIVATE);
        return mSP.getInt(type,0);
    }

    public static void saveTimeFirst(Context context){
        SharedPreferences mSP = context.getSharedPreferences("daka", Context.MODE_PRIVATE);
        // Returning early keeps the earliest timestamp, so later launches never move the start
        // date.
        if (mSP.contains(SAVE_TIME)) {//只记录第一次启动的时间
            return;
        }
        SharedPreferences.Editor editor = mSP.edit();
        editor.putLong(SAVE_TIME, System.currentTimeMillis());
        Log.e("========","第一次记录时间" + System.currentTimeMillis());
        editor.commit();
    }

    public static int getDays(Context context){
        SharedPreferences mSP = context.getSharedPreferences("daka", Context.MODE_PRIVATE);
        Log.e("========","第一次" + mSP.getLong(SAVE_TIME,0));
        Long current = System.currentTimeMillis();
        Long firstTime = mSP.getLong(SAVE_TIME,0);
        Long timeDaKa =  current - firstTime;
        Log.e("========","时间差" + timeDaKa);
        // Elapsed milliseconds are divided by 86,400,000 and 1 is added: 36 hours gives
        // 129,600,000 / 86,400,000 = 1, so the result is day 2. If saveTimeFirst never ran, the
        // start is 0 and the count runs from the epoch.
        return (int)(timeDaKa / (1000 * 3600 * 24) + 1);
    }

    public static void saveOneWHours(Context context,int hours){
        SharedPreferences mSP = context.getSharedPreferences("daka", Context.MODE_PRIVATE);
        int hourafter = mSP.getInt(SAVE_HOURS,0) + hours;
        SharedPreferences.Editor editor = mSP.edit();
        // The total is capped at 10000: with 9995 stored, adding 8 saves 10000.
        if (hourafter > 10000){
            hourafter = 10000;
        }
        editor.putInt(SAVE_HOURS,hourafter);
        editor.commit();
    }

    public static int getHours(Context context){
        SharedPreferences mSP = context.getSharedPreferences("daka", Context.MODE_PRIVATE);
        return mSP.getInt(SAVE_HOURS,0);
    }


}
