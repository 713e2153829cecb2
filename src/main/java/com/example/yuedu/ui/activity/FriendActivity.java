/*
 * Shows the user's team: two counts in the header and a list of members, each with an avatar, a
 * name, a yesterday total and a creation time. processLogic() sets up the screen, builds the
 * adapter over subsBeans, then sends one request whose reply fills the header and appends the
 * members. The adapter and the reply share subsBeans, so initView() must run before initData() for
 * notifyDataSetChanged() to have an adapter to notify.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.yuedu.Bean.FriendBean;
import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseActivity;
import com.example.yuedu.base.baseUi.RecyclerAdapter;
import com.example.yuedu.base.baseUi.RecyclerViewHolder;
import com.example.yuedu.base.net.BaseObserver;
import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.base.utils.SkeleAndRecyUtil;
import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.utils.ActivityManager;

import java.util.ArrayList;
import java.util.List;

public class FriendActivity extends BaseActivity {
    @BindView(R.id.book_friend_tv)
    TextView bookFriendTv;
    @BindView(R.id.book_friend_number_tv)
    TextView bookFriendNumberTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Starts this screen with no extras, because everything it shows comes from the request.
     */
    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, FriendActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * The adapter holds this list itself, so rows appear only after items are added here and the
     * adapter is notified.
     */
    List<FriendBean.SubsBean> subsBeans = new ArrayList<>();
    private RecyclerAdapter<FriendBean.SubsBean> recyclerAdapter;
    private List<FriendBean> friendBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_friend_layout;
    }
    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        ActivityManager.addActivity(this);
        setStatusBar();
        setBackTitle(getResources().getString(R.string.friend_str));
        initView();
        initData();
    }
    private void initView() {
        // Each row is bound from one SubsBean: the three text fields are set as returned and the
        // avatar URL is loaded into head_img.
        recyclerAdapter = new RecyclerAdapter<FriendBean.SubsBean>(subsBeans) {
            @Override
            protected void bindData(RecyclerViewHolder holder, FriendBean.SubsBean data, int position) {
                ImageView headImg = holder.findViewById(R.id.head_img);
                TextView price_tv = holder.findViewById(R.id.price_tv);
                TextView friend_name_tv = holder.findViewById(R.id.friend_name_tv);
                TextView friend_time_tv = holder.findViewById(R.id.friend_time_tv);

                friend_name_tv.setText(data.getName());
                price_tv.setText(data.getYesterdayTotal());
                friend_time_tv.setText(data.getCreate_time());

                // Glide loads the avatar asynchronously, so the image can appear after the row's
                // text.
                Glide.with(mContext)
                        .load(data.getAvatar())
                        .into(headImg);
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.friend_adapter;
            }
        };

        SkeleAndRecyUtil.setRyLayoutManagerVer(recyclerView,mContext);
        recyclerView.setAdapter(recyclerAdapter);
    }
    private void initData() {
        // The token goes in the query string and no page is sent, so a single reply holds every
        // member the list will show.
        String url = "https://reader-api.example/app/user/team?token=" + Utils.getToken();
        RequestClient.getApiInstance().getFriend(url)
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<FriendBean>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<FriendBean> bean) {
                        // Only a code of 1 with non-null data changes the screen. Any other reply
                        // leaves the header and list as laid out.
                        if(bean.getCode() ==1){
                            if(bean.getData()!=null){
                                FriendBean data = bean.getData();
                                bookFriendTv.setText(data.getDirectNum());
                                bookFriendNumberTv.setText(data.getTeamNum());
                                // A null or empty member list leaves the list untouched, so the
                                // header counts can show while the list stays empty.
                                if(data.getSubs()!=null){
                                    if(data.getSubs().size()>=1) {
                                        subsBeans.addAll(data.getSubs());
                                        recyclerAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                });
    }
}
