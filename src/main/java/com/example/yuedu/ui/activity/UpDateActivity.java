/*
 * Shows a static update screen from act_update_layout; processLogic only disables swipe-back,
 * registers the activity with ActivityManager and applies the status bar, and loads no data.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseActivity;
import com.example.yuedu.utils.ActivityManager;

public class UpDateActivity extends BaseActivity {
    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, UpDateActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_update_layout;
    }

    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        ActivityManager.addActivity(this);
        setStatusBar();
    }

}
