/*
 * Sets the global ad and more-game flags in Constants once, at process start: both are true only
 * when the current time is later than a fixed parsed timestamp. It also keeps the application
 * Context for static access.
 */
package com.zenverex.xiadan.android;

import android.app.Application;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        //初始化广告判断参数
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse("20220609180000"));
        }catch (ParseException e) {
            e.printStackTrace();
        }
        long mylong = calendar.getTimeInMillis();
        long dif = System.currentTimeMillis()-mylong;
        if (dif>0){
            Constants.ENABLE_AD = true;
            Constants.SHOW_MORE_GAME = true;
        }else {
            Constants.ENABLE_AD = false;
            Constants.SHOW_MORE_GAME = false;
        }

        boolean status = Constants.ENABLE_AD;

        context = getApplicationContext();// 获取应用程序Application的Context
    }

    /**
     * 获取全局context
     */
    public static Context getAppContext() {
        // Returns null until onCreate() has run.
        return MyApplication.context;
    }

}
