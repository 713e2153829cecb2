/*
 * Shows the user's candy balance and a paged log of candy income or spending, chosen with two
 * tabs. The selected tab sets type, and pull-to-refresh and load-more set the page number index.
 * initData fetches the log for that pair and appends the rows to the list the adapter shows.
 * Switching tabs and refreshing both restart from page 1 with an empty list, and replies that no
 * longer match the current tab or page are dropped. An empty page turns load-more off.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.yuedu.Bean.CandiesDataBean;
import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseActivity;
import com.example.yuedu.base.baseUi.RecyclerAdapter;
import com.example.yuedu.base.baseUi.RecyclerViewHolder;
import com.example.yuedu.base.net.BaseObserver;
import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.base.utils.SkeleAndRecyUtil;
import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.utils.RefreshStyleUtils;
import com.google.android.material.tabs.TabLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CandiesActivity extends BaseActivity {


    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.candies_refresh)
    TwinklingRefreshLayout candiesRefresh;

    RecyclerAdapter<CandiesDataBean.LogsBean.DataBean> recyclerAdapter;
    List<CandiesDataBean.LogsBean.DataBean> list = new ArrayList<>();
    /**
     * Sent as log_type; tab 0 selects income and any other tab selects expend.
     */
    String type = "income";
    /**
     * Page sent with each request, starting at 1.
     */
    int index = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.act_candies_layout;
    }


    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        setStatusBar();
        setBackTitle(getResources().getString(R.string.candies_str));
        initView();
        // Loads page 1 of the income log, which matches the tab that is selected first.
        initData();

    }

    private void initData() {
        // Captured when the request is sent, so the reply can be checked against the state when it
        // arrives. For example, with page 2 in flight a refresh sets index to 1; the page 2 reply
        // then has page > index and is ignored.
        final String logType = type;
        final int page = index;
        RequestClient.getApiInstance().candiesData("https://api.reader.example/app/candy/candylog"
                + "?token=" + Utils.getToken() + "&page=" + index + "&log_type=" + type)
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<CandiesDataBean>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<CandiesDataBean> candiesDataBeanBaseResultBean) {
                        // A late reply for the other tab, or for a later page than a refresh went back to, is dropped.
                        if (!logType.equals(type) || page > index) {
                            return;
                        }
                        if (candiesDataBeanBaseResultBean.getCode() == 1 && candiesDataBeanBaseResultBean.getData() != null) {
                            CandiesDataBean bean = candiesDataBeanBaseResultBean.getData();
                            // The balance is refreshed from every accepted reply, whatever its
                            // page.
                            moneyTv.setText(bean.getBalance());

                            if (bean.getLogs() != null) {
                                CandiesDataBean.LogsBean logsBean = bean.getLogs();
                                // A page with no rows ends paging: load-more is disabled, and only
                                // a later reply that has rows turns it back on.
                                if (logsBean.getData() != null && logsBean.getData().size() >= 1) {
                                    list.addAll(logsBean.getData());
                                    recyclerAdapter.notifyDataSetChanged();
                                    candiesRefresh.setEnableLoadmore(true);
                                } else {
                                    candiesRefresh.setEnableLoadmore(false);
                                }

                            } else {
                                candiesRefresh.setEnableLoadmore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed later page is asked for again by the next load-more.
                        if (index > 1) {
                            index--;
                        }
                        super.onError(e);
                    }
                });


    }

    private void initView() {
        // The tabs are added before the selection listener is registered, so selecting the first
        // tab automatically does not start a second load.
        tablayout.addTab(tablayout.newTab().setText("收入"));
        tablayout.addTab(tablayout.newTab().setText("支出"));


        RefreshStyleUtils.setStyleImg(candiesRefresh, mContext);
        candiesRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Page, list and view are reset together so rows from the old query do not mix
                // into the new one.
                index = 1;
                list.clear();
                recyclerAdapter.notifyDataSetChanged();
                initData();

                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Raised before the fetch so the request asks for the next page; onError lowers it
                // again if the request fails.
                index++;
                initData();
                refreshLayout.finishLoadmore();
            }
        });


        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs restarts from page 1 with an empty list, and the old tab's reply
                // still in flight is then dropped by the type check.
                if (tab.getPosition() == 0) {
                    type = "income";
                } else {
                    type = "expend";
                }
                index = 1;
                list.clear();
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

        // Built after the listeners are registered but before any user action can fire them, so
        // every callback finds the adapter set.
        recyclerAdapter = new RecyclerAdapter<CandiesDataBean.LogsBean.DataBean>(list) {
            @Override
            protected void bindData(RecyclerViewHolder holder, CandiesDataBean.LogsBean.DataBean data, int position) {
                // Each log row shows the description, time and amount as the server sent them.
                TextView detailTv = holder.findViewById(R.id.detail_tv);
                TextView timeTv = holder.findViewById(R.id.time_tv);
                TextView priceTv = holder.findViewById(R.id.price_tv);
                detailTv.setText(data.getDesc());
                timeTv.setText(data.getCreate_time());
                priceTv.setText(data.getTotal());

            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.gold_coin_adapter_layout;
            }
        };

        SkeleAndRecyUtil.setRyLayoutManagerVer(recyclerView, mContext);
        recyclerView.setAdapter(recyclerAdapter);

    }

    /**
     * The only click binding on this screen; it opens CandiesRollOutActivity.
     */
    @OnClick(R.id.transition_lod_click)
    public void onViewClicked() {
        CandiesRollOutActivity.startActivity(mContext);
    }


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CandiesActivity.class));
    }
}
