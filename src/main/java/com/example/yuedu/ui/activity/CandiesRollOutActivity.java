/*
 * Shows the user's candy balance and a ratio fetched from the server when the screen opens, then
 * sends a transfer of the typed candy count, guarded by a safety password. processLogic sets up
 * the screen and calls initData, which fills the two text views from the reply. The roll-out
 * button reaches rollOut through the click binding. rollOut checks both inputs, builds the request
 * in the inherited mMap and closes the screen when a reply arrives.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.yuedu.Bean.CandiesRollOutBean;
import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseActivity;
import com.example.yuedu.base.net.BaseObserver;
import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.base.utils.ToastUtils;
import com.example.yuedu.base.utils.Utils;

/**
 * 转出糖果
 */
public class CandiesRollOutActivity extends BaseActivity {

    /**
     * The four view fields are set by CandiesRollOutActivity_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.candies_balance_tv)
    TextView candiesBalanceTv;
    @BindView(R.id.take_number_edit)
    EditText takeNumberEdit;
    @BindView(R.id.proportion_tv)
    TextView proportionTv;
    @BindView(R.id.password_edit)
    EditText passwordEdit;

    /**
     * Static launcher, so callers need only a Context; no extras are put on the intent.
     */
    public static void startActivity(Context mContext) {
        Intent mIntent = new Intent(mContext, CandiesRollOutActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        setStatusBar();
        setBackTitle(getResources().getString(R.string.candies_roll_out_str));
        initData();
    }

    private void initData() {
        String url = "https://api.example/app/candy/trans2lod?token=" + Utils.getToken();
        RequestClient.getApiInstance().candiesListData(url)
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<CandiesRollOutBean>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<CandiesRollOutBean> candiesRollOutBeanBaseResultBean) {
                        // The views change only when the code is 1 and data is present; any other
                        // reply leaves the layout's own texts in place.
                        if (candiesRollOutBeanBaseResultBean.getCode() == 1) {
                            if (candiesRollOutBeanBaseResultBean.getData() != null) {
                                CandiesRollOutBean mModel = candiesRollOutBeanBaseResultBean.getData();
                                candiesBalanceTv.setText(mModel.getBalance());
                                proportionTv.setText(mModel.getRatio());
                            }
                        }

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_candies_rollout_layout;
    }

    @OnClick(R.id.rollout_click)
    public void onViewClicked() {
        rollOut();
    }

    /**
     * Checks run in order, quantity then password, so with both fields empty only the quantity
     * prompt shows and no request is sent. The quantity goes out as the typed string, with no
     * parsing here.
     */
    private void rollOut() {
        String takeNumber = takeNumberEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(takeNumber)) {
            ToastUtils.makeTextLong("请输入要转出的糖果数量");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.makeTextLong("请输入安全密码");
            return;
        }
        // mMap is inherited and reused across requests, so it is cleared first to drop keys left
        // by an earlier call.
        mMap.clear();
        mMap.put("token", Utils.getToken());
        mMap.put("candy_num", takeNumber);
        mMap.put("safe_code", password);
        RequestClient.getApiInstance().candiesRollOut(mMap).compose(RequestClient.getNoDataExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<String>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<String> stringBaseResultBean) {
                        // The reply's data string is shown as the toast, then the screen closes.
                        ToastUtils.makeTextLong(stringBaseResultBean.getData());
                        finish();
                    }
                });
    }
}
