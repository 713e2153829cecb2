/*
 * Submits a withdrawal of integral. initData loads the current balance and service charge into two
 * labels. The confirm button runs extractB, which checks that the amount, address and safety
 * password are filled in. It then posts them with the token through the inherited mMap, and closes
 * the screen once a result arrives.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.yuedu.Bean.ExtractBBean;
import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseActivity;
import com.example.yuedu.base.net.BaseObserver;
import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.base.utils.ToastUtils;
import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.utils.ActivityManager;

/**
 * 积分提取
 */
public class LodExtractActivity extends BaseActivity {

    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.count_edit)
    EditText countEdit;
    @BindView(R.id.service_charge_tv)
    TextView serviceChargeTv;
    @BindView(R.id.site_edit)
    EditText siteEdit;
    @BindView(R.id.pay_password_edit)
    EditText payPasswordEdit;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LodExtractActivity.class));
    }

    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        ActivityManager.addActivity(this);
        setStatusBar();
        setBackTitle(getResources().getString(R.string.load_extract_str));
        initData();
    }

    /**
     * Sends the stored token as a query parameter. Only a reply with code 1 and non-null data
     * updates the labels.
     */
    private void initData() {
        RequestClient.getApiInstance().extractData("https://api.example/app/integral/withdrawlcoin?token=" + Utils.getToken()).compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<ExtractBBean>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<ExtractBBean> bean) {
                        if(bean.getCode() == 1 && bean.getData() != null){
                            ExtractBBean extractBBean = bean.getData();
                            // The balance and the service charge are shown as strings, exactly as
                            // returned by the server.
                            balanceTv.setText(extractBBean.getIntegral());
                            serviceChargeTv.setText(extractBBean.getServiceCharge());
                        }
                    }
                });
    }

    /**
     * The id is checked even though only notarize_click is bound, so any other view passed in does
     * nothing.
     */
    @OnClick(R.id.notarize_click)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.notarize_click){//确认
            extractB();
        }
    }

    private void extractB() {
        String countStr = countEdit.getText().toString();
        String siteStr = siteEdit.getText().toString();
        String payPasswordStr = payPasswordEdit.getText().toString();
        // The fields are checked in order: amount, address, password. Only the first empty one is
        // reported, and the method returns without sending.
        if(TextUtils.isEmpty(countStr)){
            ToastUtils.makeTextLong(getResources().getString(R.string.extract_number_str));
            return;
        }
        if(TextUtils.isEmpty(siteStr)){
            ToastUtils.makeTextLong(getResources().getString(R.string.extract_site_str));
            return;
        }
        if(TextUtils.isEmpty(payPasswordStr)){
            ToastUtils.makeTextLong(getResources().getString(R.string.password_str));
            return;
        }
        // mMap is shared through BaseActivity. It is cleared first so that no entries left from an
        // earlier submit go out with this request.
        mMap.clear();
        mMap.put("token",Utils.getToken());
        mMap.put("withdrawl_num",countStr);
        mMap.put("withdrawl_add",siteStr);
        mMap.put("safecode",payPasswordStr);

        // This request uses the no-data exception scheduler instead of the one initData uses.
        RequestClient.getApiInstance().LodExtract(mMap).compose(RequestClient.getNoDataExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<String>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<String> bean) {
                        // onResult does not check the code. Whatever reaches it is shown as a
                        // toast of the data string, and the screen then finishes.
                        ToastUtils.makeTextLong(bean.getData());
                        finish();
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_lod_extract_layout;
    }
}
