/*
 * Shows a points figure passed in by the caller and a paged log of point changes, with pull
 * refresh and load-more. The figure comes from the "number" extra. The log comes from requests
 * that initData() builds from the shared page index, which initRefresh()'s listener resets or
 * raises. Replies append to dataBeans, which the adapter shows, and switch load-more on or off
 * depending on whether a page had rows. The refresh listener is registered before the adapter is
 * built, but it reaches the adapter only when the user pulls, and by then processLogic() has
 * finished.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.example.yuedu.base.utils.ToastUtils;
import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.utils.ActivityManager;
import com.example.yuedu.utils.RefreshStyleUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;

public class IntegralDetailsActivity extends BaseActivity {
    @BindView(R.id.integral_tv)
    TextView integralTv;
    @BindView(R.id.integral_recycler)
    RecyclerView integralRecycler;
    @BindView(R.id.shop_manage_refresh)
    TwinklingRefreshLayout shopManageRefresh;
    private RecyclerAdapter<IntegralBean.LogsBean.DataBean> recyclerAdapter;
    /**
     * The number is passed as text and shown as it is. A null or empty value shows 0.00.
     */
    public static void startActivity(Context mContext, String number) {
        Intent intent=new Intent(mContext,IntegralDetailsActivity.class);
        intent.putExtra("number",number);
        mContext.startActivity(intent);
    }
    /**
     * The adapter holds this list itself. Refresh clears it, and each non-empty page is appended.
     */
    ArrayList<IntegralBean.LogsBean.DataBean> dataBeans=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.act_integral_details_layout;
    }
    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        ActivityManager.addActivity(this);
        setStatusBar();
        initRefresh();
        initAdapter();
        initData();
    }
    private void initAdapter() {
        recyclerAdapter = new RecyclerAdapter<IntegralBean.LogsBean.DataBean>(dataBeans) {
            @Override
            protected void bindData(RecyclerViewHolder holder, IntegralBean.LogsBean.DataBean data, int position) {
                TextView title = holder.findViewById(R.id.title);
                TextView time = holder.findViewById(R.id.time);
                TextView integral = holder.findViewById(R.id.integral);
                title.setText(data.getDesc());
                time.setText(data.getCreate_time());
                // The amount is shown as returned, with no sign added.
                integral.setText(data.getAmount()
                );
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.integral_item_layout;
            }
        };

        SkeleAndRecyUtil.setRyLayoutManagerVer(integralRecycler, mContext);
        integralRecycler.setAdapter(recyclerAdapter);
    }
    /**
     * The page number, starting at 1. Refresh resets it, load-more increments it, and a later page
     * that fails or comes back empty steps it back.
     */
    private int index=1;
    private void initData() {
        // The extra is read on every request, so each refresh or load-more writes the same value
        // into the header again.
        String number = getIntent().getStringExtra("number");
        integralTv.setText(TextUtils.isEmpty(number)?"0.00":number);
        // Only the token and the page go into the query. For example, the second load-more after
        // opening asks for page=3.
        String url = "https://reader-api.example/app/user/integrallog?token=" + Utils.getToken()+"&page="+index;
        RequestClient.getApiInstance().getIntegralData(url)
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<IntegralBean>>() {
                    // Example: pages 1 and 2 are shown and load-more asks for page 3. An empty
                    // page 3 sets index back to 2 and turns load-more off until a refresh brings a
                    // non-empty page 1. An empty page 1 matches neither branch, so load-more keeps
                    // its earlier state.
                    @Override
                    public void onResult(@NonNull BaseResultBean<IntegralBean> bean) {
                        // A reply with a code other than 1 changes nothing, including the
                        // load-more switch.
                        if(bean.getCode() ==1){
                            if(bean.getData()!=null){
                                IntegralBean data = bean.getData();
                                if(data.getLogs()!=null){
                                    IntegralBean.LogsBean logs = data.getLogs();
                                    if(logs.getData()!=null){
                                        // Load-more is switched on after a non-empty page. An empty
                                        // later page steps back to the last full one and switches it off.
                                        if(logs.getData().size()>=1){
                                            dataBeans.addAll(logs.getData());
                                            recyclerAdapter.notifyDataSetChanged();
                                            shopManageRefresh.setEnableLoadmore(true);
                                        }else if(index>1){
                                            index--;
                                            shopManageRefresh.setEnableLoadmore(false);
                                        }
                                    }
                                }else {
                                    // A reply without a logs object turns load-more off but keeps
                                    // the current page index.
                                    shopManageRefresh.setEnableLoadmore(false);
                                }
                            }else {
                                // Missing data also shows a toast, and the page index is left as
                                // it was.
                                shopManageRefresh.setEnableLoadmore(false);
                                ToastUtils.makeTextLong("暂无相关数据");
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed later page is asked for again by the next load-more.
                        if(index>1){
                            index--;
                        }
                        super.onError(e);
                    }
                });
    }
    private void initRefresh() {
        RefreshStyleUtils.setStyleImg(shopManageRefresh, mContext);
        shopManageRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                index = 1;
                // The list is cleared here and the adapter told at once, so no old row stays on
                // screen while page 1 is on its way or if it fails.
                dataBeans.clear();
                recyclerAdapter.notifyDataSetChanged();
                initData();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The index is raised before the request, and onError or an empty page lowers it
                // again.
                index++;
                initData();
                refreshLayout.finishLoadmore();
            }
        });
    }
    /**
     * Bound to top_left, this closes the screen.
     */
    @OnClick(R.id.top_left)
    public void onViewClicked() {
        finish();
    }
}
