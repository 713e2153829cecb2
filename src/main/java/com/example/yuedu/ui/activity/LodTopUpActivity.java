/*
 * Runs the top-up screen. The static starter opens it, processLogic turns off swipe-back,
 * registers the screen with ActivityManager and sets the status bar and title, and the confirm
 * button leads to topUp. topUp checks the amount field and then the address field, and shows a
 * toast and stops at the first one that is empty.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseActivity;
import com.example.yuedu.base.utils.ToastUtils;
import com.example.yuedu.utils.ActivityManager;

public class LodTopUpActivity extends BaseActivity {

    @BindView(R.id.unopen_ll)
    LinearLayout unopenLl;
    @BindView(R.id.count_edit)
    EditText countEdit;
    @BindView(R.id.top_up_site_edit)
    EditText topUpSiteEdit;
    @BindView(R.id.open_ll)
    LinearLayout openLl;

    /**
     * 跳转
     *
     * @param context
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LodTopUpActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        ActivityManager.addActivity(this);
        setStatusBar();
        setBackTitle(getResources().getString(R.string.load_top_up_str));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_lod_top_up_layout;
    }


    /**
     * Reached through the binding's debounced listener on the notarize button, so rapid taps run
     * topUp once.
     */
    @OnClick(R.id.notarize_click)
    public void onViewClicked() {
        topUp();
    }

    /**
     * 充值
     */
    private void topUp() {
        // Both texts are read before either is checked. An entry of only spaces is not empty to
        // TextUtils.isEmpty, so it passes the checks.
        String countStr = countEdit.getText().toString();
        String siteStr = topUpSiteEdit.getText().toString();
        // The amount is checked first, so with both fields empty only the amount toast appears.
        if (TextUtils.isEmpty(countStr)) {
            ToastUtils.makeTextLong(getResources().getString(R.string.toast_topup_number_str));
            return;
        }
        if (TextUtils.isEmpty(siteStr)) {
            ToastUtils.makeTextLong(getResources().getString(R.string.toast_topup_site_str));
            return;
        }
        ToastUtils.makeTextLong("该功能暂未开放...");
    }
}
