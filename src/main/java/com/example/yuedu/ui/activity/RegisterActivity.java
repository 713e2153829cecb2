/*
 * Registers a new account. onViewClicked routes four taps to registration, a verification-code
 * request, the login screen or the agreement screen. getCode sends the phone number and, on
 * success, starts a countdown kept in time and driven by handler, which shows the seconds left on
 * the code button and re-enables it at the end. toRegister checks the form fields in a fixed
 * order, sends them as a map and closes the screen when the server answers code 1. The handler and
 * time are shared by getCode, the countdown and onDestroy, which removes pending ticks.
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
import com.example.yuedu.utils.ActivityManager;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.username_edit)
    EditText usernameEdit;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.id_number_edit)
    EditText idNumberEdit;
    @BindView(R.id.password_edit)
    EditText passwordEdit;
    @BindView(R.id.safety_edit)
    EditText safetyEdit;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.get_code_click)
    TextView getCodeClick;
    @BindView(R.id.invite_code_edit)
    EditText inviteCodeEdit;
    /**
     * Seconds left on the code countdown; each tick lowers it by one, and the end of the countdown
     * puts it back to 60.
     */
    private int time=60;

    /**
     * Lets callers open this screen with only a Context.
     */
    public static void startActivity(Context context){
        Intent intent=new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void processLogic() {
       setSwipeBackEnable(false);
       ActivityManager.addActivity(this);
       setStatusBar();
    }

    @OnClick({R.id.to_register_click, R.id.get_code_click, R.id.to_login_click,R.id.xieyi_click})
    public void onViewClicked(View view) {
       // Dispatches by view id; ids outside the four cases do nothing.
       switch (view.getId()){
           case R.id.to_register_click:
               toRegister();
               break;
           case R.id.get_code_click:
               getCode();
               break;
           case R.id.to_login_click:
               LoginActivity.startActivity(mContext);
               break;
           case R.id.xieyi_click:
               AgreementActivity.startActivity(mContext);
               break;
       }
    }

    private void getCode() {
        // Only emptiness is checked here; any non-empty text goes out as the account.
        String phone=phoneEdit.getText().toString();
        if(TextUtils.isEmpty(phone)){
            ToastUtils.makeTextLong("请输入手机号");
            return;
        }
        // The button is locked from the tap, so a second tap sends no second request.
        getCodeClick.setClickable(false);
        // mMap is a field reused between requests, so it is emptied first and this request carries
        // only these two keys.
        mMap.clear();
        mMap.put("account",phone);
        mMap.put("shortmsg_env", "100");
        RequestClient.getApiInstance().getCode(mMap)
                .compose(RequestClient.getNoDataExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<String>>(){

                    @Override
                    public void onResult(@NonNull BaseResultBean<String> stringBaseResultBean) {
                        // The button stays locked while the countdown runs. A failed request
                        // unlocks it (onError), with no countdown.
                        getCodeClick.setClickable(false);
                        ToastUtils.makeTextLong(stringBaseResultBean.getData());
                        // The first tick comes one second after success, so the label first reads
                        // 59 s.
                        Message message=handler.obtainMessage(1);
                        handler.sendMessageDelayed(message,1000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getCodeClick.setClickable(true);
                        super.onError(e);
                    }
                });
    }

    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Message 1 is a tick and any other what ends the countdown. Trace: with time at 2, a
            // tick makes it 1 and shows 1 s; since 1 is not above 1, message 2 is sent at once,
            // setting time back to 60, restoring the label and making the button clickable.
            // Starting from 60 that is 59 ticks, about 59 seconds.
            if(msg.what==1){
                time--;
                getCodeClick.setText(time+" s");
                if(time>1){
                    Message message=handler.obtainMessage(1);
                    handler.sendMessageDelayed(message,1000);
                }else {
                    handler.sendEmptyMessage(2);
                }
            }else {
                // Resetting here lets the next code request count down from 60 again.
                time=60;
                getCodeClick.setText("获取验证码");
                getCodeClick.setClickable(true);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // No tick may reach this screen's views once it is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void toRegister() {
        // All seven fields are read up front; the phone number is sent as the username, and only
        // the invite code may be left empty.
        String nickName=usernameEdit.getText().toString();
        String username=phoneEdit.getText().toString();
        String idCard=idNumberEdit.getText().toString();
        String password=passwordEdit.getText().toString();
        String safecode=safetyEdit.getText().toString();
        String code=codeEdit.getText().toString();
        String inviteCode=inviteCodeEdit.getText().toString();
        // Checks run in this order and stop at the first empty field, whose toast names it;
        // nothing is sent until all six required fields are filled.
        if(TextUtils.isEmpty(nickName)){
            ToastUtils.makeTextLong("请输入昵称");
            return;
        }
        if(TextUtils.isEmpty(username)){
            ToastUtils.makeTextLong("请输入手机号");
            return;
        }

        if(TextUtils.isEmpty(code)){
            ToastUtils.makeTextLong("请输入验证码");
            return;
        }
        if(TextUtils.isEmpty(idCard)){
            ToastUtils.makeTextLong("请输入身份证号");
            return;
        }
        if(TextUtils.isEmpty(password)){
            ToastUtils.makeTextLong("请输入密码");
            return;
        }

        if(TextUtils.isEmpty(safecode)){
            ToastUtils.makeTextLong("请输入安全密码");
            return;
        }
        Map<String,String> map=new HashMap<>();
        map.put("nick_name",nickName);
        map.put("username",username);
        map.put("id_card",idCard);
        map.put("password",password);
        map.put("code",code);
        map.put("safecode",safecode);
        // When the field is empty the invitecode key is left out entirely rather than sent blank.
        if(!TextUtils.isEmpty(inviteCode)){
            map.put("invitecode",inviteCode);
        }
        RequestClient.getApiInstance().isRegister(map)
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<String>>(){

                    @Override
                    public void onResult(@NonNull BaseResultBean<String> stringBaseResultBean) {
                        // Only code 1 closes the screen; the server's data text is toasted whether
                        // or not registration succeeded.
                        if(stringBaseResultBean.getCode()==1){
                            finish();
                        }
                        ToastUtils.makeTextLong(stringBaseResultBean.getData());
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_register_layout;
    }
}
