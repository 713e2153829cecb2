/*
 * Shows the user's profile summary (avatar, nickname, phone, gold, points, candy) and a menu of
 * entries that each open another screen. Data is not loaded in processLogic. Instead it is fetched
 * again each time the fragment resumes or is shown after being hidden, so values changed on other
 * screens appear on return. Every fetch clears the shared mMap and refills it with the token. A
 * response whose code is not 1 leaves the previous values on screen.
 */
package com.example.yuedu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.yuedu.Bean.MineDataBean;
import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseFragment;
import com.example.yuedu.base.net.BaseObserver;
import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.ui.activity.BindActivity;
import com.example.yuedu.ui.activity.CandiesActivity;
import com.example.yuedu.ui.activity.FriendActivity;
import com.example.yuedu.ui.activity.GoldcoinActivity;
import com.example.yuedu.ui.activity.IntegralDetailsActivity;
import com.example.yuedu.ui.activity.InvitationActivity;
import com.example.yuedu.ui.activity.LodActivity;
import com.example.yuedu.ui.activity.MillActivity;
import com.example.yuedu.ui.activity.PersonalDataActivity;
import com.example.yuedu.ui.activity.SecuritySettingsActivity;
import com.example.yuedu.ui.activity.SystemNoticeActivity;
import com.example.yuedu.ui.activity.UpDateActivity;

//我的Fragment
public class MineFragment extends BaseFragment {
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.nick_name_tv)
    TextView nickNameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.gold_tv)
    TextView goldTv;
    @BindView(R.id.integral_tv)
    TextView integralTv;
    @BindView(R.id.candy_tv)
    TextView candyTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_layout;
    }

    @Override
    protected void processLogic() {
        //数据在 onResume 和 onHiddenChanged 中加载
    }

    /**
     * Issues one profile request. It can run several times per visit, since both onResume and
     * onHiddenChanged call it, and each response simply overwrites the views.
     */
    private void initData() {
        mMap.clear();
        mMap.put("token", Utils.getToken());
        RequestClient.getApiInstance().getMineData(mMap).compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<MineDataBean>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<MineDataBean> response) {
                        if (response.getCode() == 1) {
                            MineDataBean data = response.getData();
                            // The avatar is cropped to a circle, as on the personal-data screen.
                            Glide.with(mContext).load(data.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImg);
                            nickNameTv.setText(data.getNick_name());
                            phoneTv.setText(data.getUsername());
                            goldTv.setText(data.getGoldcoin());
                            integralTv.setText(data.getIntegral());
                            candyTv.setText(data.getCandy());
                        }
                    }
                });
    }

    //切换回本页时重新加载
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only the change to visible triggers a reload; hiding does nothing.
        if (!hidden) {
            initData();
        }
    }

    //首次显示及从其他页面返回时加载
    @Override
    public void onResume() {
        // The request is sent before the base class's onResume work runs.
        initData();
        super.onResume();
    }

    @OnClick({R.id.personal_data_click, R.id.gold_click, R.id.integral_click, R.id.lod_click,
            R.id.candies_click, R.id.mill_click, R.id.friend_click, R.id.invitation_click,
            R.id.bind_click, R.id.security_click, R.id.notice_click, R.id.update_click})
    public void onViewClicked(View view) {
        // Each id in the OnClick list maps to one case; an id added to the annotation without a
        // case here is ignored.
        switch (view.getId()) {
            case R.id.personal_data_click:
                // Values edited there show here on return, because onResume reloads.
                PersonalDataActivity.startActivity(mContext);
                break;
            case R.id.gold_click:
                GoldcoinActivity.startActivity(mContext);
                break;
            case R.id.integral_click:
                // The points screen gets the value currently shown in integralTv: the last
                // successful fetch, or the layout's initial text if no fetch has arrived yet.
                IntegralDetailsActivity.startActivity(mContext, integralTv.getText().toString());
                break;
            case R.id.lod_click:
                LodActivity.startActivity(mContext);
                break;
            case R.id.candies_click:
                CandiesActivity.startActivity(mContext);
                break;
            case R.id.mill_click:
                MillActivity.startActivity(mContext);
                break;
            case R.id.friend_click:
                FriendActivity.startActivity(mContext);
                break;
            case R.id.invitation_click:
                InvitationActivity.startActivity(mContext);
                break;
            case R.id.bind_click:
                BindActivity.startActivity(mContext);
                break;
            case R.id.security_click:
                SecuritySettingsActivity.startActivity(mContext);
                break;
            case R.id.notice_click:
                SystemNoticeActivity.startActivity(mContext);
                break;
            case R.id.update_click:
                UpDateActivity.startActivity(mContext);
                break;
        }
    }
}
