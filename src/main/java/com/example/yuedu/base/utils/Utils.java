/*
 * Stores the login token in the app's private SharedPreferences and reads it back. Each call
 * fetches the preferences again through BaseApplication.
 */
package com.example.yuedu.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.yuedu.base.baseUi.BaseApplication;

/**
 * 登录token的保存与读取
 */
public class Utils {

    private static final String TOKEN = "token";

    private static SharedPreferences getSp() {
        BaseApplication app = BaseApplication.getApp();
        // The file name comes from getAppFileName, and MODE_PRIVATE keeps the file private to this
        // app.
        return app.getSharedPreferences(app.getAppFileName(), Context.MODE_PRIVATE);
    }

    /**
     * 没有登录时返回 ""
     */
    public static String getToken() {
        // The "" default lets callers build URLs without a null check; NoticeDetailActivity puts
        // the value straight into a query string.
        return getSp().getString(TOKEN, "");
    }

    /**
     * 传 null 清除
     */
    public static void setToken(String token) {
        // apply() updates memory at once and writes to disk later, so a getToken call right after
        // already sees the new value.
        getSp().edit().putString(TOKEN, token).apply();
    }
}
