/*
 * Shows a long toast with the context from BaseApplication.getApp(), so callers need no Activity.
 */
package com.example.yuedu.base.utils;

import android.widget.Toast;

import com.example.yuedu.base.baseUi.BaseApplication;

public class ToastUtils {

    public static void makeTextLong(String msg) {
        Toast.makeText(BaseApplication.getApp(), msg, Toast.LENGTH_LONG).show();
    }
}
