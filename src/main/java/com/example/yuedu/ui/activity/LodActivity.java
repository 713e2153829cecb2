/*
 * Lists integral records one page at a time in an income tab and an expense tab, and shows the
 * balance above them. The tab listener, the pull-to-refresh listener and the load-more listener
 * all reset or step the shared page counter and log type, then call initData. initData appends
 * each page's entries to a single list backing the adapter. Replies made stale by a tab switch or
 * a refresh are dropped. Four buttons open the extract, top-up, transfer and roll-out screens.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.yuedu.Bean.IntegralBean;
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

/**
 * 融合积分和糖果一起处理
 */
public class LodActivity extends BaseActivity {

    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lod_refresh)
    TwinklingRefreshLayout lodRefresh;

    /**
     * One-based page sent as the page parameter. It is reset to 1 on refresh or tab change, raised
     * by load-more, and lowered again when a request fails.
     */
    private int index = 1;/*页数*/
    /**
     * Backing list owned by recyclerAdapter. Pages are appended to it, so it must be cleared, with
     * a notify, whenever index goes back to 1.
     */
    private List<IntegralBean.LogsBean.DataBean> list = new ArrayList<>();
    private RecyclerAdapter<IntegralBean.LogsBean.DataBean> recyclerAdapter;
    String type = "income";/*融合积分和糖果需要不同的字段  收入income  支出expend*/


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LodActivity.class));
    }

    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        ActivityManager.addActivity(this);
        setBackTitle(getResources().getString(R.string.load_str));
        setStatusBar();

        // The tabs are added here, before the listener is attached, so adding them does not
        // trigger onTabSelected. initView must run before any tab selection, because the listener
        // uses recyclerAdapter.
        initTabbar();//初始化tab
        initView();
        initData();
    }

    private void initView() {
        RefreshStyleUtils.setStyleImg(lodRefresh,mContext);

        lodRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // index is reset before initData because initData reads it when it builds the URL.
                // The list is cleared so that the new page 1 is not appended after the old rows.
                index = 1;
                initData();
                list.clear();
                recyclerAdapter.notifyDataSetChanged();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 shown, index becomes 3 and page 3 is requested. Its
                // rows are added after the 20-odd rows already in the list.
                index++;
                initData();
                refreshLayout.finishLoadmore();
            }
        });

        // Each row shows the entry's description, creation time and amount, taken from the server
        // as strings.
        recyclerAdapter = new RecyclerAdapter<IntegralBean.LogsBean.DataBean>(list) {
            @Override
            protected void bindData(RecyclerViewHolder viewHolder, IntegralBean.LogsBean.DataBean data, int position) {
                TextView titleTv=viewHolder.findViewById(R.id.title_tv);
                TextView timeTv=viewHolder.findViewById(R.id.time_tv);
                TextView amountTv=viewHolder.findViewById(R.id.lod_tv);
                titleTv.setText(data.getDesc());
                timeTv.setText(data.getCreate_time());
                amountTv.setText(data.getAmount());
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.lod_record_adapter;
            }
        };

        SkeleAndRecyUtil.setRyLayoutManagerVer(recyclerView,mContext);
        recyclerView.setAdapter(recyclerAdapter);
    }

    private void initTabbar() {
        tablayout.addTab(tablayout.newTab().setText("收入"));
        tablayout.addTab(tablayout.newTab().setText("支出"));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position){
                    case 0://收入
                        type = "income";
                        break;
                    case 1://支出
                        type = "expend";
                        break;
                }
                // Switching tabs starts over at page 1 with an empty list. Replies still in flight
                // for the other type are discarded by the check in onResult.
                index = 1;
                list.clear();
                recyclerAdapter.notifyDataSetChanged();
                initData();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    /**
     * The URL carries the token, the current page and the log type. Example: the second page of
     * expenses sends page=2 and log_type=expend.
     */
    private void initData() {
        /*融合积分和糖果*/
        String url = "https://api.example/app/user/integrallog?token=" + Utils.getToken() + "&page=" + index + "&log_type=" + type;
        // The type and page are copied at request time so that onResult can compare them with the
        // fields as they are when the reply arrives.
        final String logType = type;
        final int page = index;
        RequestClient.getApiInstance().getIntegralData(url).compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<IntegralBean>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<IntegralBean> bean) {
                        // Example: a reply for page 3 arrives after a refresh set index back to 1.
                        // Since 3 > 1, the reply is dropped instead of adding old rows to the new
                        // list.
                        if(!logType.equals(type) || page > index){/*另一tab或刷新前请求的页晚到,丢弃*/
                            return;
                        }
                        if(bean.getCode() == 1 && bean.getData() != null){
                            IntegralBean integralBean = bean.getData();
                            // A balance of exactly "0" is shown as "0.00"; any other string is
                            // shown as the server sent it.
                            moneyTv.setText("0".equals(integralBean.getBalance()) ? "0.00" : integralBean.getBalance());/*balance积分*/

                            // Load-more stays enabled only while the reply carries a logs object.
                            // An empty data array still leaves it enabled.
                            lodRefresh.setEnableLoadmore(integralBean.getLogs() != null);//设置是否加载更多

                            if(integralBean.getLogs() != null){
                                IntegralBean.LogsBean logs = integralBean.getLogs();
                                // An empty or missing page adds nothing, so the list and adapter
                                // stay unchanged.
                                if(logs.getData() != null && logs.getData().size() >= 1){/*data为空,不追加数据*/
                                    List<IntegralBean.LogsBean.DataBean> data = logs.getData();
                                    list.addAll(data);
                                    recyclerAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    // Example: load-more raises index from 2 to 3 and the request fails. index
                    // drops back to 2, so the next load-more asks for page 3 again. A failed page
                    // 1 leaves index at 1.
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

    /**
     * One handler serves all four buttons and switches on the id of the tapped view. Each case
     * only starts another screen.
     */
    @OnClick({R.id.extract_click, R.id.top_up_click, R.id.transfer_accounts_click,R.id.transition_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.transition_click:/*糖果 转出*/
                LodRollOutActivity.startActivity(mContext);
                break;
            case R.id.extract_click:/*积分提取*/
                LodExtractActivity.startActivity(mContext);
                break;
            case R.id.top_up_click:/*充值*/
                LodTopUpActivity.startActivity(mContext);
                break;
            case R.id.transfer_accounts_click:/*积分转账*/
                LodTransferAccountsActivity.startActivity(mContext);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_lod_layout;
    }
}
