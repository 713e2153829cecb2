/*
 * Converts integral into candies. initData loads the balance and the conversion ratio into two
 * labels. The roll-out button runs rollOut, which checks that the amount and the safety password
 * are filled in. It then posts them with the token through the inherited mMap and finishes the
 * screen once a result arrives.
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
 * 糖果 转出
 */
public class LodRollOutActivity extends BaseActivity {

    @BindView(R.id.lod_balance_tv)
    TextView lodBalanceTv;
    @BindView(R.id.proportion_tv)
    TextView proportionTv;
    @BindView(R.id.take_number_edit)
    EditText takeNumberEdit;
    @BindView(R.id.password_edit)
    EditText passwordEdit;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LodRollOutActivity.class));
    }

    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        setStatusBar();
        setBackTitle(getResources().getString(R.string.roll_out_candies_str));
        initData();//网络请求
    }

    /**
     * Sends the token as a query parameter. The labels are updated only when the code is 1 and
     * data is present.
     */
    private void initData() {/*糖果*/
        RequestClient.getApiInstance().lodCandiesData("https://api.example/app/integral/trans2candy?token=" + Utils.getToken()).compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<CandiesRollOutBean>>() {
            @Override
            public void onResult(@NonNull BaseResultBean<CandiesRollOutBean> bean) {
                if(bean.getCode() == 1 && bean.getData() != null){
                    CandiesRollOutBean candiesRollOutBean = bean.getData();
                    // The balance and the ratio are shown as strings, exactly as returned.
                    lodBalanceTv.setText(candiesRollOutBean.getBalance());
                    proportionTv.setText(candiesRollOutBean.getRatio());
                }
            }
        });
    }

    @OnClick(R.id.rollout_click)
    public void onViewClicked() { //转出
        rollOut();
    }

    /**
     * The amount is checked before the password, and only the first empty field is reported. The
     * text is not checked as a number here.
     */
    private void rollOut() {
        String number = takeNumberEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        if(TextUtils.isEmpty(number)){
            ToastUtils.makeTextLong("请输入要转出的数量");
            return;
        }
        if(TextUtils.isEmpty(password)){
            ToastUtils.makeTextLong("请输入安全密码");
            return;
        }

        // mMap is cleared first so that entries from an earlier submit are not sent again with
        // this request.
        mMap.clear();
        mMap.put("token", Utils.getToken());
        mMap.put("lod_num",number);
        mMap.put("safe_code",password);

        // Like the other submit screen, this request uses the no-data exception scheduler.
        RequestClient.getApiInstance().LodRollOutCandies(mMap).compose(RequestClient.getNoDataExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<String>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<String> bean) {
                        // The result's code is not checked here. Any reply that reaches onResult
                        // is shown as a toast and closes the screen.
                        ToastUtils.makeTextLong(bean.getData());
                        finish();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_lod_roll_out_layout;
    }
}
