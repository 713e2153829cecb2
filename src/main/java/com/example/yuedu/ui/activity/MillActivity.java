/*
 * Shows the user's machine figures and lets the user activate it, collect today's earnings or
 * withdraw the balance. initData fetches the figures with the stored token, then fills the text
 * views and sets which buttons show. Each action sends the token through the shared mMap and, once
 * its reply arrives, calls initData again so the screen shows the new values. Activation first
 * asks for confirmation in a dialog, and only that dialog's yes button sends the request.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.yuedu.Bean.MillBean;
import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseActivity;
import com.example.yuedu.base.net.BaseObserver;
import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.base.utils.ToastUtils;
import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.base.widget.ConfCanceDialog;
import com.example.yuedu.utils.ActivityManager;

/**
 * 矿机
 */
public class MillActivity extends BaseActivity {


    @BindView(R.id.initial_tv)
    TextView initialTv;
    @BindView(R.id.calculate_tv)
    TextView calculateTv;
    @BindView(R.id.earnings_tv)
    TextView earningsTv;
    @BindView(R.id.add_up_tv)
    TextView addUpTv;
    @BindView(R.id.wait_tv)
    TextView waitTv;
    @BindView(R.id.start_click)
    Button startClick;
    @BindView(R.id.take_click)
    Button takeClick;
    /**
     * Not bound to the layout; startMill creates a new one on each call.
     */
    ConfCanceDialog confCanceDialog;
    @BindView(R.id.reach_money_tv)
    TextView reachMoneyTv;


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MillActivity.class));
    }

    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        ActivityManager.addActivity(this);
        setStatusBar();
        initData();
    }

    private void initData() {
        // Here the token goes in the request address's query string, not in a form map as in the
        // other calls.
        String url = "https://api.example/app/minermachine/myminermachies?token=" + Utils.getToken();
        RequestClient.getApiInstance().millData(url)
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<MillBean>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<MillBean> millBeanBaseResultBean) {
                        // Needs both code 1 and non-null data; otherwise every view keeps its
                        // earlier text and state.
                        if (millBeanBaseResultBean.getCode() == 1 && millBeanBaseResultBean.getData() != null) {
                            MillBean data = millBeanBaseResultBean.getData();
                            initialTv.setText("原力：" + data.getForce());
                            calculateTv.setText("算力：" + data.getCalculate_power());
                            //今日收益
                            String todayEarngns = data.getToday_profit();
                            // Parsed once and used in both threshold checks. For example, "0.005"
                            // is below 0.01, so the button gets the take_earnings background and
                            // cannot be clicked, while "0.01" makes it clickable.
                            Float todayFloat = Float.valueOf(todayEarngns);
                            earningsTv.setText("今日收益：" + todayEarngns);
                            //累计总收益
                            addUpTv.setText("累计总收益：" + data.getTotal_profit());
                            //待提取收益
                            waitTv.setText("待提取收益： " + data.getTo_be_extracted());
                            //满多少提现
                            reachMoneyTv.setText("满" + data.getBeforeucanextracted() + "即可提至账户");
                            // Exactly one of the two buttons is visible. Active "1" shows start
                            // and hides take; any other value, including null, shows take.
                            startClick.setVisibility("1".equals(data.getActive()) ? View.VISIBLE : View.GONE);
                            takeClick.setVisibility("1".equals(data.getActive()) ? View.GONE : View.VISIBLE);
                            // Background and clickability use the same test, so the button looks
                            // enabled only when it really is.
                            takeClick.setBackgroundResource(todayFloat >= 0.01F ? R.drawable.take_earnings_ok : R.drawable.take_earnings);
                            takeClick.setClickable(todayFloat >= 0.01F);
                        }
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_mill_layout;
    }

    /**
     * Handles five ids; back just finishes this screen.
     */
    @OnClick(value = {R.id.add_up_tv, R.id.start_click, R.id.take_click, R.id.extract_click, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_up_tv:
                AddUpDetailActivity.startActivity(mContext);
                break;

            case R.id.start_click://启动激活
                startMill();
                break;

            case R.id.take_click://领取收益
                takeEarnings();
                break;

            case R.id.extract_click://提取余额
                extractBalance();
                break;

        }
    }

    private void extractBalance() {
        // mMap is shared across the activity, so it is cleared before each request to keep keys
        // from an earlier call out.
        mMap.clear();
        mMap.put("token", Utils.getToken());
        RequestClient.getApiInstance().extractMill(mMap)
                .compose(RequestClient.getNoDataExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<String>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<String> stringBaseResultBean) {
                        // The reply's data is shown as a toast whatever the code, then the figures
                        // are fetched again.
                        ToastUtils.makeTextLong(stringBaseResultBean.getData());
                        initData();
                    }
                });
    }

    private void takeEarnings() {
        mMap.clear();
        mMap.put("token", Utils.getToken());
        RequestClient.getApiInstance().todayEarnings(mMap)
                .compose(RequestClient.getNoDataExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<String>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<String> stringBaseResultBean) {
                        // As in extractBalance, the reply text is shown and the figures are
                        // fetched again without checking the code.
                        ToastUtils.makeTextLong(stringBaseResultBean.getData());
                        initData();
                    }
                });
    }

    private void startMill() {
        // The dialog is shown before findViewById, so its yes and no views exist by the time the
        // listeners are attached.
        confCanceDialog = new ConfCanceDialog(this, R.style.mydialogstyle, "申购矿机需要500金币");
        confCanceDialog.show();
        // mMap is filled when the dialog opens and read again when yes is pressed; the other two
        // actions also clear it and refill it with the same single token entry.
        mMap.clear();
        mMap.put("token", Utils.getToken());
        confCanceDialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定
                RequestClient.getApiInstance().millActivite(mMap)
                        .compose(RequestClient.getNoDataExceptionScheduler())
                        .subscribe(new BaseObserver<BaseResultBean<String>>() {
                            @Override
                            public void onResult(@NonNull BaseResultBean<String> stringBaseResultBean) {
                                // Only on code 1 is the dialog closed and the data refreshed; any
                                // other code leaves the dialog open with no message from this
                                // code.
                                if (stringBaseResultBean.getCode() == 1) {
                                    ToastUtils.makeTextLong(stringBaseResultBean.getData());
                                    confCanceDialog.dismiss();
                                    initData();
                                }
                            }
                        });
            }
        });
        confCanceDialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                confCanceDialog.dismiss();
            }
        });
    }

}
