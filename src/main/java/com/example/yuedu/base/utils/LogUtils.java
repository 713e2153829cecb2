/*
 * Logs error-level messages under the single fixed tag "yuedu".
 */
package com.example.yuedu.base.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "yuedu";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
