/*
 * Shows the gold coin balance, a total, and a paged log that switches between an income tab and an
 * expense tab. logType and indexId are shared state: the tab listener and the refresh layout reset
 * or change them, clear goldcoinBeans, and call initData(), which builds the request from them.
 * Each reply is checked against the values captured when it was sent, so a reply for a tab or page
 * no longer wanted is dropped. processLogic() builds the adapter before the listeners, so they and
 * the replies have an adapter to notify.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.yuedu.Bean.GoldcoinBean;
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
import com.example.yuedu.utils.RefreshStyleUtils;
import com.google.android.material.tabs.TabLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GoldcoinActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.gold_tv)
    TextView goldTv;
    @BindView(R.id.all_tv)
    TextView allTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.gold_refresh)
    TwinklingRefreshLayout goldRefresh;
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GoldcoinActivity.class);
        context.startActivity(intent);
    }
    /**
     * The list the adapter shows. Rows from each kept page are appended here in the order the
     * replies arrive.
     */
    List<GoldcoinBean.ListsBean.DataBean> goldcoinBeans=new ArrayList<>();
    private RecyclerAdapter<GoldcoinBean.ListsBean.DataBean> recyclerAdapter;
    /**
     * Page number starting at 1. A tab change or pull refresh resets it, load-more increments it,
     * and a failed request steps it back when it is above 1.
     */
    private int indexId=1;
    /**
     * Sent as the logtype query value and set by the tab: position 0 gives "income", any other
     * position gives "expend".
     */
    private String logType="income";
    @Override
    protected int getLayoutId() {
        return R.layout.act_gold_coin_layout;
    }
    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        ActivityManager.addActivity(this);
        setStatusBar();
        setBackTitle("金币");
        initAdapter();
        initView();
        initData();
    }
    private void initAdapter() {
        recyclerAdapter = new RecyclerAdapter<GoldcoinBean.ListsBean.DataBean>(goldcoinBeans) {
            @Override
            protected void bindData(RecyclerViewHolder holder, GoldcoinBean.ListsBean.DataBean data, int position) {
                TextView detail_tv = holder.findViewById(R.id.detail_tv);
                TextView time_tv = holder.findViewById(R.id.time_tv);
                TextView price_tv = holder.findViewById(R.id.price_tv);
                detail_tv.setText(data.getDesc());
                time_tv.setText(data.getUpdate_time());
                // The sign comes from the current logType, and the list is cleared on each tab
                // change, so rows and logType match. With "income" and a total of "5" the row
                // shows +5; on the other tab it shows 5 as returned.
                price_tv.setText("income".equals(logType)?("+"+data.getTotal()):data.getTotal());
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.gold_coin_adapter_layout;
            }
        };

        SkeleAndRecyUtil.setRyLayoutManagerVer(recyclerView, mContext);
        recyclerView.setAdapter(recyclerAdapter);
    }
    private void initView() {
        // Both tabs are added before the listener is attached, so only later selections reach it.
        // The first page is loaded by initData() in processLogic().
        tablayout.addTab(tablayout.newTab().setText("收入"));
        tablayout.addTab(tablayout.newTab().setText("支出"));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The new type and page 1 are set before initData(), so both the request and the
                // stale check in its reply use them.
                logType= tab.getPosition()==0?"income":"expend";
                indexId = 1;
                goldcoinBeans.clear();
                recyclerAdapter.notifyDataSetChanged();
                initData();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        RefreshStyleUtils.setStyleImg(goldRefresh, mContext);
        goldRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                indexId = 1;
                goldcoinBeans.clear();
                recyclerAdapter.notifyDataSetChanged();
                initData();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is raised before the request so that the URL asks for the next page. On
                // failure, onError lowers it again.
                indexId++;
                initData();
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void initData() {
        // Page and type go into the query string. For example, after one load-more on the second
        // tab the request carries page=2 and logtype=expend.
        String url = "https://reader-api.example/app/goldcoin/goldcoinlogs?token=" + Utils.getToken()+"&page="+indexId+"&logtype="+logType;
        // Captured for the reply, because logType and indexId may have changed by the time it
        // arrives.
        final String type = logType;
        final int page = indexId;
        RequestClient.getApiInstance().getGoldData(url)
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<GoldcoinBean>>() {
                    // Example: load-more sends page 3, then a pull refresh sets indexId to 1. When
                    // the page 3 reply arrives, 3 > 1, so it is dropped rather than appended after
                    // the new page 1.
                    @Override
                    public void onResult(@NonNull BaseResultBean<GoldcoinBean> bean) {
                        // A late reply for the other tab, or for a later page than a refresh went back to, is dropped.
                        if(!type.equals(logType) || page > indexId){
                            return;
                        }
                        // Only a code of 1 with data is used. Other replies leave the list and the
                        // header as they were.
                        if(bean.getCode() ==1){
                            if(bean.getData()!=null){
                                GoldcoinBean data = bean.getData();
                                goldTv.setText(data.getBalance());
                                // The balance and total are overwritten by every reply kept. A
                                // total of "120" shows as 共计120.
                                allTv.setText("共计"+data.getTotal());
                                if(data.getLists()!=null){
                                    GoldcoinBean.ListsBean lists = data.getLists();
                                    if(lists.getData()!=null){
                                        // An empty page adds nothing and leaves indexId where it
                                        // is, so the next load-more asks for the page after it.
                                        if(lists.getData().size()>=1){
                                            goldcoinBeans.addAll(lists.getData());
                                            recyclerAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed later page is asked for again by the next load-more.
                        if (indexId > 1) {
                            indexId--;
                        }
                        // The base observer's own error handling runs after the page has been
                        // stepped back.
                        super.onError(e);
                    }
                });
    }
}
