/*
 * Confirm/cancel dialog that shows one message with the given style. The content view is set in
 * the constructor, so the dialog is ready to show once built.
 */
package com.example.yuedu.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.example.yuedu.R;

/**
 * 确定/取消对话框，按钮 R.id.yes / R.id.no 由调用方设置点击
 */
public class ConfCanceDialog extends Dialog {

    /**
     * setContentView must run before findViewById; otherwise the message view would not be found.
     */
    public ConfCanceDialog(Context context, int style, String message) {
        super(context, style);
        setContentView(R.layout.dialog_conf_cance_layout);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
    }
}
