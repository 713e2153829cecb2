/*
 * Changes a password whose kind is set by a "type" extra, with "1" being the login password, using
 * an SMS code sent to the account's phone. initData loads the user's data and only then enables
 * the get-code button, since getCode reads the phone number from that data. After a code is sent,
 * a Handler counts down on the button until it can be tapped again. editPassword sends the code
 * and both password entries, and for type "1" a successful change also starts a logout through
 * toLogout. The fields data, type and time are shared among these steps, and the inherited mMap is
 * cleared before each request that uses it.
 */
package com.example.yuedu.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.yuedu.Bean.MineDataBean;
import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseActivity;
import com.example.yuedu.base.net.BaseObserver;
import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.base.utils.ToastUtils;
import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.utils.ActivityManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.my_phone)
    TextView myPhone;
    @BindView(R.id.get_code_click)
    TextView getCodeClick;
    @BindView(R.id.new_password_edit)
    EditText newPasswordEdit;
    @BindView(R.id.confirm_password_edit)
    EditText confirmPasswordEdit;
    /**
     * Filled by initData; getCode reads the phone number from it.
     */
    private MineDataBean data;
    /**
     * Seconds left on the countdown; the Handler lowers it on each tick and resets it to 60 when
     * the countdown ends.
     */
    private int time = 60;
    /**
     * Read from the intent in initData. "1" selects the login-password title, SMS environment 101
     * and the logout after success; any other value uses 102.
     */
    private String type;

    /**
     * type travels as the "type" extra and is read back in initData.
     */
    public static void startActivity(Context context, String type) {
        Intent mIntent = new Intent(context, ChangePasswordActivity.class);
        mIntent.putExtra("type", type);
        context.startActivity(mIntent);
    }

    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        // Registered with ActivityManager, which toLogout later calls exit on.
        ActivityManager.addActivity(this);
        setStatusBar();
        initData();

    }

    private void initData() {
        // Kept unclickable until the user data arrives, since getCode reads the phone number from
        // data.
        getCodeClick.setClickable(false);
        type = getIntent().getStringExtra("type");
        setTopTitle("1".equals(type) ? "登录密码" : "修改密码");
        mMap.clear();
        mMap.put("token", Utils.getToken());
        RequestClient.getApiInstance().getMineData(mMap).compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<MineDataBean>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<MineDataBean> mineDataBeanBaseResultBean) {
                        if (mineDataBeanBaseResultBean.getCode() == 1) {
                            data = mineDataBeanBaseResultBean.getData();
                            myPhone.setText("本机号码：" + data.getUsername());
                            getCodeClick.setClickable(true);
                        }
                    }
                });
    }

    /**
     * Message 1 is one countdown tick, and any other message resets the button. A tick lowers
     * time, shows it, and schedules the next tick one second later while time is above 1. Trace:
     * from 60 the first tick shows 59 s; at time 2 the tick shows 1 s, then message 2 restores 60,
     * the prompt text and clickability. So the button counts from 59 down to 1.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                time--;
                getCodeClick.setText(time + " s");
                if (time > 1) {
                    Message mMessage = handler.obtainMessage(1);
                    handler.sendMessageDelayed(mMessage, 1000);
                } else {
                    handler.sendEmptyMessage(2);
                }
            } else {
                time = 60;
                getCodeClick.setText("获取验证码");
                getCodeClick.setClickable(true);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.act_change_password_layout;
    }

    @OnClick({R.id.get_code_click, R.id.edit_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code_click:
                getCode();
                break;
            case R.id.edit_click:
                editPassword();
                break;
        }
    }

    private void getCode() {
        String phone = data.getUsername();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.makeTextLong("请输入手机号");
        } else {
            // The button is locked from the tap, so a second tap sends no second request.
            getCodeClick.setClickable(false);
            mMap.clear();
            mMap.put("account", phone);
            // Type "1" asks for SMS environment 101, and any other type asks for 102; the same
            // type goes to the server as env in editPassword.
            if (type.equals("1")) {
                mMap.put("shortmsg_env", "101");
            } else {
                mMap.put("shortmsg_env", "102");
            }
            RequestClient.getApiInstance().getCode(mMap).compose(RequestClient.getNoDataExceptionScheduler())
                    .subscribe(new BaseObserver<BaseResultBean<String>>() {
                        @Override
                        public void onResult(@NonNull BaseResultBean<String> stringBaseResultBean) {
                            ToastUtils.makeTextLong(stringBaseResultBean.getData());
                            getCodeClick.setClickable(false);
                            // The countdown starts only after a successful send, and its first
                            // tick comes one second later.
                            Message mMessage = handler.obtainMessage(1);
                            handler.sendMessageDelayed(mMessage, 1000);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed send unlocks the button again so the user can retry, since
                            // no countdown will run to do it.
                            getCodeClick.setClickable(true);
                            super.onError(e);
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // No tick may reach this screen's views once it is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void editPassword() {
        String code = codeEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();
        String confirmPassword = confirmPasswordEdit.getText().toString();
        // Fields are checked in order: code, new password, confirm. Only the first empty one is
        // reported, and nothing is sent.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.makeTextLong("请输入验证码");
        } else if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.makeTextLong("请输入新密码");
        } else if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.makeTextLong("请再次输入密码");
        } else {
            mMap.clear();
            mMap.put("token", Utils.getToken());
            mMap.put("new_password", newPassword);
            mMap.put("confirm_password", confirmPassword);
            mMap.put("env", type);
            mMap.put("code", code);
            RequestClient.getApiInstance().editPassWord(mMap).compose(RequestClient.getExceptionScheduler())
                    .subscribe(new BaseObserver<BaseResultBean<String>>() {
                        @Override
                        public void onResult(@NonNull BaseResultBean<String> stringBaseResultBean) {
                            // Only code 1 counts as success. For type "1" the logout request is
                            // started, and finish() runs as soon as toLogout returns, whatever the
                            // logout reply.
                            if (stringBaseResultBean.getCode() == 1) {
                                ToastUtils.makeTextLong(stringBaseResultBean.getData());
                                if ("1".equals(type)) {
                                    //修改登录密码需要退出
                                    toLogout();
                                }
                                finish();
                            }
                        }

                    });
        }
    }

    /**
     * Builds its own map holding only the token, instead of using the shared mMap. On code 1 it
     * clears the stored token, calls ActivityManager.exit and opens LoginActivity from mContext.
     */
    private void toLogout() {
        Map<String, String> params = new HashMap<>();
        params.put("token", Utils.getToken());

        RequestClient.getApiInstance().isLogout(params)
                .compose(RequestClient.getNoDataExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean baseResultBean) {
                        if (baseResultBean.getCode() == 1) {
                            Utils.setToken(null);
                            ActivityManager.exit();
                            LoginActivity.startActivity(mContext);
                        }
                    }
                });
    }

}
