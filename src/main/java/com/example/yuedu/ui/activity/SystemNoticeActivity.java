/*
 * Shows a list of system notices fetched with the stored token, one row per notice with its title
 * and creation time. processLogic sets up the screen, builds the adapter over the shared list, and
 * then requests the notices. The reply fills that same list and refreshes the adapter. Tapping a
 * row opens NoticeDetailActivity with that notice's id.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.yuedu.Bean.MessageBean;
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

public class SystemNoticeActivity extends BaseActivity {

    /**
     * Backing data for recyclerAdapter, which is built over this same list object, so entries
     * added here appear after notifyDataSetChanged. Click positions index straight into it.
     */
    private List<MessageBean.DataBean> list = new ArrayList<>();
    private RecyclerAdapter<MessageBean.DataBean> recyclerAdapter;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.msg_tv)
    TextView msgTv;

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, SystemNoticeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_message_layout;
    }

    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        ActivityManager.addActivity(this);
        setStatusBar();
        setBackTitle(getResources().getString(R.string.system_notice_str));
        // initAdapter must run before initData, because the reply handler calls
        // notifyDataSetChanged on recyclerAdapter, which must already be assigned.
        initAdapter();
        initData();
    }

    private void initAdapter() {
        SkeleAndRecyUtil.setRyLayoutManagerVer(recycler,mContext);
        recyclerAdapter = new RecyclerAdapter<MessageBean.DataBean>(list) {
            @Override
            protected int getLayoutIdType(int type) {
                return R.layout.message_item_layout;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, MessageBean.DataBean item, int position) {
                TextView title = holder.findViewById(R.id.title);
                TextView time = holder.findViewById(R.id.time);
                title.setText(item.getTitle());
                time.setText(item.getCreate_time());
            }
        };

        recycler.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position is the row's adapter position, which equals the index in list because
                // the adapter was built over that list.
                NoticeDetailActivity.startActivity(mContext,
                        list.get(position).getId());
            }
        });
    }

    private void initData() {
        String url = "article/articles" + "?token=" + Utils.getToken();
        RequestClient.getApiInstance().getMessage(url).compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<MessageBean>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<MessageBean> dataBeanBaseResultBean) {
                        // Success needs both code 1 and non-null data; any other reply hides the
                        // list and shows the msgTv message view instead.
                        if (dataBeanBaseResultBean.getCode() == 1 && dataBeanBaseResultBean.getData() != null) {
                            MessageBean data = dataBeanBaseResultBean.getData();
                            // A missing or empty notice array still counts as success, so the list
                            // stays visible but empty and msgTv stays hidden. The list is appended
                            // to and never cleared, so each initData call adds to what is already
                            // shown.
                            if (data.getData() != null && data.getData().size() >= 1) {
                                list.addAll(data.getData());
                            }
                            recyclerAdapter.notifyDataSetChanged();
                        } else {
                            recycler.setVisibility(View.GONE);
                            msgTv.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


}
