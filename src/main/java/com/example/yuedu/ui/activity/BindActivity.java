/*
 * Lets the user enter an invite code to link this account to a superior. The bind button checks
 * that the input is not empty, then sends the token and code through the shared mMap. On success
 * it shows the server's message and closes the screen.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseActivity;
import com.example.yuedu.base.net.BaseObserver;
import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.base.utils.ToastUtils;
import com.example.yuedu.base.utils.Utils;

public class BindActivity extends BaseActivity {


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BindActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.invite_code_edit)
    EditText inviteCodeEdit;

    @Override
    protected void processLogic() {
        setStatusBar();
        setBackTitle("上级书友");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_bind_layout;
    }


    @OnClick(R.id.bind_click)
    public void onViewClicked() {
        String code = inviteCodeEdit.getText().toString();

        // Empty input stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.makeTextLong("请输入验证码");
            return;
        }

        // mMap comes from the base class and may hold keys from an earlier request, so it is
        // cleared before the two parameters are added.
        mMap.clear();
        mMap.put("token", Utils.getToken());
        mMap.put("invite_code", code);
        RequestClient.getApiInstance().bindSuperior(mMap)
                .compose(RequestClient.getNoDataExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<String>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<String> t) {
                        // The response's data string is used as the toast text, then the activity
                        // finishes.
                        ToastUtils.makeTextLong(t.getData());
                        finish();
                    }
                });
    }
}
