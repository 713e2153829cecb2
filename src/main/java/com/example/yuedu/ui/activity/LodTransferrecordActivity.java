/*
 * Shows the user's points transfer log as a paged list. processLogic sets up the window and title,
 * initView builds the adapter and the pull-to-refresh handlers, and initData fetches one page.
 * Each page is added to recordBeans, which the adapter reads. indexId is the page number shared by
 * all of these. Refresh resets it to 1 and empties the list, and load-more moves it up by one
 * before asking for the next page.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LodTransferrecordActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lod_refresh)
    TwinklingRefreshLayout lodRefresh;

    /**
     * Pages are numbered from 1. This number is only changed by onRefresh, onLoadMore and the
     * error handler, always just before or after a request.
     */
    int indexId = 1;

    /**
     * The adapter is built around this list, so it must be changed in place, by clearing and
     * adding, and never replaced.
     */
    List<IntegralBean.LogsBean.DataBean> recordBeans = new ArrayList<>();
    RecyclerAdapter<IntegralBean.LogsBean.DataBean> recordBeanRecyclerAdapter;

    /**
     * 跳转
     *
     * @param context
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LodTransferrecordActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        ActivityManager.addActivity(this);
        setStatusBar();
        setBackTitle(getResources().getString(R.string.lod_record));
        initView();
        // initView creates the adapter before initData runs, because the response handler calls
        // notifyDataSetChanged on it.
        initData();
    }

    private void initData() {
        // Only records of spec_type 6 are asked for, and the current indexId picks the page.
        String url = "https://app-server.example/app/user/integrallog?token=" + Utils.getToken() + "&page=" + indexId + "&spec_type=6";
        RequestClient.getApiInstance().getIntegralData(url)
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<IntegralBean>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<IntegralBean> bean) {
                        // An answer whose code is not 1 changes neither the list nor the load-more
                        // setting.
                        if (bean.getCode() == 1) {
                            IntegralBean data = bean.getData();
                            if (data.getLogs() != null) {
                                IntegralBean.LogsBean logs = data.getLogs();
                                // A page with at least one record is added and keeps load-more on.
                                // An empty or missing page turns load-more off, so after page 3
                                // comes back empty no request for page 4 is made.
                                if (logs.getData() != null && logs.getData().size() >= 1) {
                                    recordBeans.addAll(logs.getData());
                                    recordBeanRecyclerAdapter.notifyDataSetChanged();
                                    lodRefresh.setEnableLoadmore(true);
                                } else {
                                    lodRefresh.setEnableLoadmore(false);
                                }
                            } else {
                                lodRefresh.setEnableLoadmore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed later page is asked for again by the next load-more.
                        if (indexId > 1) {
                            indexId--;
                        }
                        super.onError(e);
                    }
                });
    }

    private void initView() {
        RefreshStyleUtils.setStyleImg(lodRefresh, mContext);
        lodRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The list is emptied and the adapter told before indexId goes back to 1, so rows
                // from earlier pages are never shown alongside the new first page.
                recordBeans.clear();
                recordBeanRecyclerAdapter.notifyDataSetChanged();
                indexId = 1;
                initData();
                // The request is asynchronous, so this closes the refresh indicator as soon as the
                // request starts, not when the response arrives.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page number goes up before the request, so from page 1 this fetches page 2.
                // The error handler lowers it again if that request fails.
                indexId += 1;
                initData();
                refreshLayout.finishLoadmore();
            }
        });
        // Each row shows a record's description, creation time and amount as text, in the
        // lod_record_adapter layout.
        recordBeanRecyclerAdapter = new RecyclerAdapter<IntegralBean.LogsBean.DataBean>(recordBeans) {
            @Override
            protected void bindData(RecyclerViewHolder holder, IntegralBean.LogsBean.DataBean dataBean, int position) {
                TextView titleTv = holder.findViewById(R.id.title_tv);
                TextView timeTv = holder.findViewById(R.id.time_tv);
                TextView lodTv = holder.findViewById(R.id.lod_tv);
                titleTv.setText(dataBean.getDesc());
                timeTv.setText(dataBean.getCreate_time());
                lodTv.setText(dataBean.getAmount());
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.lod_record_adapter;
            }
        };
        // The vertical layout manager is set before the adapter is attached, so the list can lay
        // out its rows as soon as it has data.
        SkeleAndRecyUtil.setRyLayoutManagerVer(recyclerView, mContext);
        recyclerView.setAdapter(recordBeanRecyclerAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_lod_transfer_record_layout;
    }
}
