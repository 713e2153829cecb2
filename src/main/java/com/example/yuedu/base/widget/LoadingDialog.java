/*
 * Modal loading dialog in the mydialogstyle theme that a tap outside cannot dismiss.
 */
package com.example.yuedu.base.widget;

import android.app.Dialog;
import android.content.Context;

import com.example.yuedu.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.mydialogstyle);
        setContentView(R.layout.dialog_loading_layout);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Safe to call whether or not the dialog is showing; when it is not showing, nothing happens.
     */
    public void cancelDialogForLoading() {
        if (isShowing()) {
            dismiss();
        }
    }
}
