/*
 * Runs the points-transfer screen. processLogic sets up the title bar and the hold-to-reveal
 * password button, then initData fetches the balance, the price and the user's own wallet id and
 * shows them. The wallet id is also kept in cpStr so the copy button can put it on the clipboard.
 * The confirm button checks the three input fields and posts the transfer with the shared request
 * map, then closes the screen once the server answers.
 */
package com.example.yuedu.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.yuedu.Bean.LodTransferAccountsBean;
import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseActivity;
import com.example.yuedu.base.net.BaseObserver;
import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.base.utils.ToastUtils;
import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.utils.ActivityManager;
import com.example.yuedu.utils.StringUtils;

public class LodTransferAccountsActivity extends BaseActivity {

    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.site_tv)
    TextView siteTv;
    @BindView(R.id.account_number_et)
    EditText accountNumberEt;
    @BindView(R.id.account_price_et)
    EditText accountPriceEt;
    @BindView(R.id.safe_pass_word_et)
    EditText safePassWordEt;
    @BindView(R.id.show_password_click)
    ImageView showPasswordClick;

    /**
     * Holds the wallet id from the latest successful fetch. It stays null until that answer
     * arrives, and a copy before then fails with a toast.
     */
    String cpStr;

    /**
     * 跳转
     *
     * @param context
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LodTransferAccountsActivity.class);
        context.startActivity(intent);
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void processLogic() {
        // initView must run before initData so the title bar and touch listener are ready before
        // any response can reach the views.
        setSwipeBackEnable(false);
        ActivityManager.addActivity(this);
        initView();
        initData();
    }

    private void initData() {
        String url = "https://app-server.example/app/integral/trans2other?token=" + Utils.getToken();
        RequestClient.getApiInstance().lodTransferData(url)
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<LodTransferAccountsBean>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<LodTransferAccountsBean> bean) {
                        // Only code 1 with a data body changes the screen. Any other answer leaves
                        // the views and cpStr as they were.
                        if (bean.getCode() == 1 && bean.getData() != null) {
                            LodTransferAccountsBean data = bean.getData();
                            balanceTv.setText(data.getIntegral());
                            priceTv.setText(data.getCoinPrice());
                            // The same id is shown in siteTv and kept for copying, so both always
                            // hold the value from one response.
                            cpStr = data.getWallet_id();
                            siteTv.setText(data.getWallet_id());
                        }
                    }
                });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        setStatusBar();
        // The right-hand title action opens the transfer record list.
        setBackTitleRight(getResources().getString(R.string.load_record_str), "转账记录", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LodTransferrecordActivity.startActivity(mContext);
            }
        });
        // The password is shown only while the eye icon is held. Pressing down turns off masking
        // and lifting the finger turns it back on.
        showPasswordClick.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    safePassWordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                else if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    safePassWordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Returning true consumes every touch on the icon, so it gets no click events of
                // its own.
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_transfer_accounts_layout;
    }


    @OnClick(R.id.confirm_click)
    public void onViewClicked() {

    }

    @OnClick({R.id.confirm_click, R.id.copy_click})
    public void onViewClicked(View view) {
        // The binding calls this for both the confirm and the copy buttons, so the view id picks
        // the action.
        switch (view.getId()) {
            case R.id.confirm_click:
                confirmTransfer();
                break;
            case R.id.copy_click:
                if (TextUtils.isEmpty(cpStr)) {
                    ToastUtils.makeTextLong("复制失败");
                } else {
                    // StringUtils.copy reports success as a boolean, and either outcome is shown
                    // as a toast.
                    if (StringUtils.copy(mContext, cpStr)){
                        ToastUtils.makeTextLong("已复制到剪切板");
                    } else {
                        ToastUtils.makeTextLong("复制失败");
                    }
                }
                break;
        }
    }

    /**
     * 确认转账
     */
    private void confirmTransfer() {
        String accountNumberStr = accountNumberEt.getText().toString();
        String accountPriceStr = accountPriceEt.getText().toString();
        String safePasswordStr = safePassWordEt.getText().toString();
        // The fields are checked in screen order, account, amount, then password, and the first
        // empty one stops the transfer with its own toast.
        if (TextUtils.isEmpty(accountNumberStr)) {
            ToastUtils.makeTextLong("请输入要转入的账户");
            return;
        }
        if (TextUtils.isEmpty(accountPriceStr)) {
            ToastUtils.makeTextLong("请输入金额");
            return;
        }
        if (TextUtils.isEmpty(safePasswordStr)) {
            ToastUtils.makeTextLong("请输入安全密码");
            return;
        }
        // mMap is a map kept on the activity, so it is cleared first so that keys from an earlier
        // request are not sent along.
        mMap.clear();
        mMap.put("token", Utils.getToken());
        mMap.put("wallet_id", accountNumberStr);
        mMap.put("trans_num", accountPriceStr);
        mMap.put("safe_code", safePasswordStr);
        RequestClient.getApiInstance().lodTransfer(mMap)
                .compose(RequestClient.getNoDataExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<String>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<String> bean) {
                        // The server's message is shown as the toast, and the screen closes after
                        // any result that reaches onResult.
                        ToastUtils.makeTextLong(bean.getData());
                        LodTransferAccountsActivity.this.finish();
                    }
                });
    }
}
