/*
 * Application base that stores itself in a static field during onCreate, so utility code can reach
 * it through getApp. getApp returns null until that onCreate has run.
 */
package com.example.yuedu.base.baseUi;

import android.app.Application;

/**
 * Application基类，保存实例供工具类取用
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getApp() {
        return instance;
    }

    /**
     * SharedPreferences 文件名
     */
    public abstract String getAppFileName();
}
