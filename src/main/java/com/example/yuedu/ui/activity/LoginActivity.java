/*
 * Signs the user in with a username or phone number and a password. A tap on the login button
 * checks both fields on the device, posts them as a form map to the login API, and on a success
 * code stores the returned token, opens MainActivity and closes this screen. Two other buttons
 * open the forgot-password and registration screens.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.yuedu.Bean.LoginBean;
import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseActivity;
import com.example.yuedu.base.net.BaseObserver;
import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.base.utils.ToastUtils;
import com.example.yuedu.base.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.username_edit)
    EditText usernameEdit;
    @BindView(R.id.password_edit)
    EditText passwordEdit;

    /**
     * Starts the screen with a plain intent that carries no extras or flags.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        setStatusBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_layout;
    }


    /**
     * One handler serves all three ids; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.toLogin_click, R.id.forget_password_click, R.id.to_register_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toLogin_click:
                toLogin();
                break;
            case R.id.forget_password_click:
                ForgetPasswordActivity.startActivity(mContext);
                break;
            case R.id.to_register_click:
                RegisterActivity.startActivity(mContext);
                break;
        }
    }

    /**
     * Username is checked before password, so if both are blank only the username toast shows. No
     * trimming is done, so a value of spaces passes TextUtils.isEmpty.
     */
    private void toLogin() {
        String username = usernameEdit.getText().toString();
        String passWord = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.makeTextLong("请输入用户名/手机号");
            return;
        }

        if (TextUtils.isEmpty(passWord)) {
            ToastUtils.makeTextLong("请输入密码");
            return;
        }

        // The keys "username" and "password" are the form field names the login API receives.
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", passWord);
        // The loading dialog opens before the request; onResult and onError both cancel it, so
        // neither outcome leaves it on screen.
        mBuild.show();
        RequestClient.getApiInstance().isLogin(map)
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<LoginBean>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<LoginBean> loginBeanBaseResultBean) {
                        mBuild.cancelDialogForLoading();
                        // Only code 1 counts as success. Any other code just closes the dialog and
                        // stays on this screen, with no message from this code.
                        if (loginBeanBaseResultBean.getCode() == 1) {
                            // The token is stored before MainActivity opens, so later calls that
                            // read Utils.getToken, such as those in MillActivity, have it.
                            Utils.setToken(loginBeanBaseResultBean.getData().getToken());
                            MainActivity.startActivity(mContext);
                            // Finishing removes login from the back stack, so pressing back in
                            // MainActivity does not return here.
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mBuild.cancelDialogForLoading();
                        // The base observer's error handling still runs once the dialog is closed.
                        super.onError(e);
                    }
                });
    }
}
