/*
 * Dialog in the mydialogstyle theme that shows the multiple-choice layout; the caller sets up all
 * click handling.
 */
package com.example.yuedu.base.widget;

import android.app.Dialog;
import android.content.Context;

import com.example.yuedu.R;

/**
 * 打赏糖果选择对话框，各选项由调用方设置点击
 */
public class MultipleChoiceDialog extends Dialog {

    public MultipleChoiceDialog(Context context) {
        super(context, R.style.mydialogstyle);
        setContentView(R.layout.dialog_multiple_choice_layout);
    }
}
