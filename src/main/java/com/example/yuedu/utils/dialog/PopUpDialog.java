/*
 * Creates, but does not show, a dialog with the given layout, pinned to one side of the screen by
 * the gravity argument and stretched to the full width.
 */
package com.example.yuedu.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import com.example.yuedu.R;

public class PopUpDialog {

    /**
     * 在 gravity 一侧显示布局 layoutId 的对话框，宽度铺满
     */
    public static Dialog btmLog(Context context, int layoutId, int gravity) {
        Dialog dialog = new Dialog(context, R.style.mydialogstyle);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        // Width fills the screen while height follows the layout's content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
