/*
 * Security settings screen. Two taps open ChangePasswordActivity with a type string, "1" from
 * password_edit_click and "2" from safe_password_edit_click, and a third logs out. Logout posts
 * the stored token, and only when the server answers code 1 does it clear the token, call
 * ActivityManager.exit and open LoginActivity.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseActivity;
import com.example.yuedu.base.net.BaseObserver;
import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.utils.ActivityManager;

import java.util.HashMap;
import java.util.Map;

/*
*安全设置
* */
public class SecuritySettingsActivity extends BaseActivity {

    private String type;

    public static void startActivity(Context context){
        Intent intent=new Intent(context, SecuritySettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        ActivityManager.addActivity(this);
        setStatusBar();
        setBackTitle(getResources().getString(R.string.safe_password_str));
    }
    @OnClick({R.id.password_edit_click, R.id.safe_password_edit_click,R.id.logout_click})
    public void onViewClicked(View view) {
        // Ids outside the three cases do nothing.
        switch (view.getId()){
            case R.id.password_edit_click:
                ChangePasswordActivity.startActivity(mContext,"1");
                break;
            case R.id.safe_password_edit_click:
                ChangePasswordActivity.startActivity(mContext,"2");
                break;
            case R.id.logout_click:
                toLogout();
                break;
        }
    }
    private void toLogout(){
        Map<String,String> map=new HashMap<>();
        // The token is read at tap time, so logout sends whatever token is current then.
        map.put("token", Utils.getToken());
        RequestClient.getApiInstance().isLogout(map)
                .compose(RequestClient.getNoDataExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean>(){
                    @Override
                    public void onResult(@NonNull BaseResultBean baseResultBean) {
                        // On any other code the token is kept and the user stays on this screen.
                        if(baseResultBean.getCode()==1){
                            Utils.setToken(null);
                            ActivityManager.exit();
                            LoginActivity.startActivity(mContext);
                        }
                    }
                });
    }
    @Override
    protected int getLayoutId() {
        // The screen uses act_system_version_layout, so the three click ids must exist there or
        // binding throws.
        return R.layout.act_system_version_layout;
    }
}
