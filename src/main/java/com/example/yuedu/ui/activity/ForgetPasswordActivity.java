/*
 * Resets a forgotten password in two steps. getCode sends the phone number to ask for a
 * verification code and starts a countdown on the code button. editPassword sends the phone, the
 * code and the new password twice. Both requests fill the inherited mMap and clear it first, so
 * one request's keys never go out with the other. The countdown runs on handler through delayed
 * messages with what 1 and ends with a what 2 message that restores the label; onDestroy removes
 * any pending message.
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

import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseActivity;
import com.example.yuedu.base.net.BaseObserver;
import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.base.utils.ToastUtils;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.password_edit)
    EditText passwordEdit;
    @BindView(R.id.get_code_click)
    TextView getCode;
    @BindView(R.id.password_repetition_edit)
    EditText passwordRepetitionEdit;
    /**
     * Seconds left in the countdown; handler lowers it on each tick and resets it to 60 when the
     * countdown ends.
     */
    private int time = 60;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_forget_password_layout;
    }

    @Override
    protected void processLogic() {
        setBackTitle("忘记密码");
        setStatusBar();
    }

    /**
     * Checks phone, code, password and the repeat in that order and stops at the first empty one
     * with a toast. Whether the two passwords match is not checked here; both are sent.
     */
    private void editPassword() {
        String code = codeEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String passwordRepetition = passwordRepetitionEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.makeTextLong("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.makeTextLong("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.makeTextLong("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(passwordRepetition)) {
            ToastUtils.makeTextLong("请再次输入密码");
            return;
        }
        mMap.clear();
        mMap.put("new_passwd", password);
        mMap.put("confirm_passwd", passwordRepetition);
        mMap.put("phone", phone);
        mMap.put("code", code);

        RequestClient.getApiInstance().forgetPassword(mMap).compose(RequestClient.getExceptionScheduler()).subscribe(new BaseObserver<BaseResultBean<String>>() {
            @Override
            public void onResult(@NonNull BaseResultBean<String> response) {
                // Only code 1 shows the returned text and closes the screen; any other reply
                // leaves the form as it was.
                if (response.getCode() == 1) {
                    ToastUtils.makeTextLong(response.getData());
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.get_code_click, R.id.affim_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code_click:
                getCode();
                break;
            case R.id.affim_click:
                editPassword();
                break;
        }
    }


    private void getCode() {
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.makeTextLong("请输入手机号");
            return;
        }
        // The button is locked from the tap, so a second tap sends no second request.
        getCode.setClickable(false);
        mMap.clear();
        mMap.put("account", phone);
        mMap.put("shortmsg_env", "103");
        RequestClient.getApiInstance().getCode(mMap).compose(RequestClient.getNoDataExceptionScheduler()).subscribe(new BaseObserver<BaseResultBean<String>>() {
            @Override
            public void onResult(@NonNull BaseResultBean<String> response) {
                ToastUtils.makeTextLong(response.getData());
                // Success starts the countdown, with the first tick one second later.
                Message message = handler.obtainMessage(1);
                handler.sendMessageDelayed(message, 1000);
                // The button stays locked until the countdown's end message unlocks it.
                getCode.setClickable(false);
            }

            @Override
            public void onError(Throwable e) {
                // A failed request unlocks the button at once so the code can be asked for again.
                getCode.setClickable(true);
                super.onError(e);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // No tick may reach this screen's views once it is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Each tick lowers time and shows it; e.g. 60 becomes "59 s" after the first second.
            // Ticks continue while time is above 1. The tick that reaches 1 shows "1 s" and sends
            // message 2 at once, so the countdown lasts about 59 seconds.
            if (msg.what == 1) { //发送验证码倒计时
                time--;
                getCode.setText(time + " s");
                if (time > 1) {
                    Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    handler.sendEmptyMessage(2);
                }
            } else {
                // Any other message ends the countdown: time goes back to 60 for the next request
                // and the button can be tapped again.
                time = 60;
                getCode.setText("获取验证码");
                getCode.setClickable(true);
            }

        }

    };
}
