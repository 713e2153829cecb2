/*
 * Shows a paged list of accumulated earnings records fetched from the server. processLogic sets up
 * the screen, builds the adapter over the shared list and then requests page 1. Pull-to-refresh
 * resets the page counter and clears the list before requesting again. Load-more advances the
 * counter and appends the next page. The network callback and the refresh listener share indexId
 * and list.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.yuedu.Bean.AddupBean;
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
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AddUpDetailActivity extends BaseActivity {


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AddUpDetailActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.add_up_refresh)
    TwinklingRefreshLayout addUpRefresh;

    /**
     * One-based page number sent with each request. onLoadMore raises it before fetching, and
     * onError lowers it again without going below 1.
     */
    private int indexId = 1;

    /**
     * Backing list shared with the adapter. Each successful response appends to it and only a
     * refresh empties it, so pages pile up in the order their responses arrive.
     */
    List<AddupBean.DataBean> list = new ArrayList<>();

    RecyclerAdapter<AddupBean.DataBean> recyclerAdapter;

    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        setBackTitle(getResources().getString(R.string.add_up_str));
        setStatusBar();
        // initAdapter must run before initData, because onResult calls
        // recyclerAdapter.notifyDataSetChanged and the adapter would otherwise still be null.
        initAdapter();
        initData();
    }

    private void initData() {
        // The page number and current token go in the URL query. For example, with indexId 3 the
        // request asks for page=3.
        RequestClient.getApiInstance().getAddupEarnings("https://api.example/app/totalprofit/list?token=" + Utils.getToken() + "&page=" + indexId)
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<AddupBean>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<AddupBean> t) {
                        // Only code 1 with a non-null body counts as success. Any other code
                        // changes neither the list nor indexId.
                        if (t.getCode() == 1 && t.getData() != null) {
                            AddupBean addupBean = t.getData();
                            List<AddupBean.DataBean> data = addupBean.getData();
                            // A null inner list adds no rows, and indexId stays at the page just
                            // requested.
                            if (data != null) {
                                list.addAll(data);
                                recyclerAdapter.notifyDataSetChanged();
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

    private void initAdapter() {
        recyclerAdapter = new RecyclerAdapter<AddupBean.DataBean>(list) {
            @Override
            protected void bindData(RecyclerViewHolder holder, AddupBean.DataBean data, int position) {
                // Views are looked up by id on every bind, and each row shows description,
                // creation time and total as plain text.
                TextView detail_tv = holder.findViewById(R.id.detail_tv);
                TextView time_tv = holder.findViewById(R.id.time_tv);
                TextView price_tv = holder.findViewById(R.id.price_tv);

                detail_tv.setText(data.getDesc());
                time_tv.setText(data.getCreate_time());
                price_tv.setText(data.getTotal());
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.gold_coin_adapter_layout;
            }
        };

        // Vertical layout manager, set before the adapter is attached.
        SkeleAndRecyUtil.setRyLayoutManagerVer(recyclerView, mContext);
        recyclerView.setAdapter(recyclerAdapter);
        RefreshStyleUtils.setStyleImg(addUpRefresh, mContext);
        addUpRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh goes back to page 1 and empties the list first, so old rows vanish
                // before the new page is appended. finishRefreshing runs as soon as the request
                // starts, not when its response arrives.
                indexId = 1;
                list.clear();
                recyclerAdapter.notifyDataSetChanged();
                initData();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Incrementing before initData makes the request read the next page. For example,
                // after pages 1 and 2 it asks for page=3.
                indexId++;
                initData();
                refreshLayout.finishLoadmore();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_up_detail_layout;
    }

}
