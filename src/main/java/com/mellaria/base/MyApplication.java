/*
 * Keeps the application Context in a static field for code without a Context of its own, such as
 * GlobalParams.encrypt. It also registers the app's UserController implementation at startup.
 */
package com.mellaria.base;

import android.app.Application;
import android.content.Context;

import com.mellaria.controll.UserControllerImpl;
import com.netease.nim.avchatkit.controll.UserController;

public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this line has run.
        context = getApplicationContext();
        // 音视频通话模块通过它查询咨询师信息
        UserController.register(new UserControllerImpl());
    }

    public static Context getContext() {
        return context;
    }
}
