/*
 * Shows the signed-in user's invite QR code and invite code. processLogic turns off swipe-back,
 * registers the screen with ActivityManager, styles the status bar and starts one network request.
 * When that request succeeds, its callback fills the two bound views. The back button only closes
 * the screen.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.yuedu.Bean.InviteBean;
import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseActivity;
import com.example.yuedu.base.net.BaseObserver;
import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.utils.ActivityManager;

/**
 * 邀请好友
 */
public class InvitationActivity extends BaseActivity {

    @BindView(R.id.qr_code_img)
    ImageView qrCodeImg;
    @BindView(R.id.qr_code_tv)
    TextView qrCodeTv;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, InvitationActivity.class));
    }

    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        ActivityManager.addActivity(this);
        setStatusBar();
        initData();//网络请求
    }

    /**
     * Sends the stored token as a query parameter on the invite endpoint. The reply passes through
     * RequestClient's exception scheduler before BaseObserver hands it to onResult.
     */
    private void initData() { //网络请求BaseObserver和RequestClient 打包网络请求
        RequestClient.getApiInstance().inviteFriend("https://api.example/app/user/invite?token=" +  Utils.getToken()).compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<InviteBean>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<InviteBean> bean) {
                        // The views are filled only when the server code is 1 and data is present;
                        // any other reply leaves them empty, and nothing is shown here.
                        if(bean.getCode() == 1 && bean.getData() != null){
                            InviteBean inviteBean = bean.getData();
                            // Glide loads the QR image from the address the server returned, into
                            // the bound ImageView.
                            Glide.with(mContext).load(inviteBean.getQrcode()).into(qrCodeImg);
                            qrCodeTv.setText(inviteBean.getInviteCode());
                        }
                    }
                });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_invitation_layout;
    }
}
