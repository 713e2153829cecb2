/*
 * Runs paged list loading for a screen whose response body is a plain list of T and whose paging
 * parameters go out as a form body. Pull refresh resets page to 1 and replaces the adapter's rows;
 * load-more increments page and appends. Each request is built by the subclass from a
 * FormBody.Builder and reports to one shared observer. That observer updates the refresh/load-more
 * states and rolls page back when a later page is empty or fails. There is no page bean here, so
 * "has more" is inferred from whether the returned list has any rows.
 */
package com.example.yuedu.base.net;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.IListView;
import com.example.yuedu.base.baseUi.RecyclerAdapter;
import com.example.yuedu.base.library.refresh.PtrDefaultHandler;
import com.example.yuedu.base.library.refresh.PtrFrameLayout;
import com.example.yuedu.base.library.refresh.loadmore.OnLoadMoreListener;
import com.example.yuedu.base.library.refresh.recyclerview.RecyclerAdapterWithHF;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.FormBody;

/**
 * 列表请求
 * 通过实现getObservable 返回被观察者实现网络请求
 */
public abstract class ListBodyRequestHelper<T> {

    /**
     * Default page size sent as pageSize with every request.
     */
    private int pageCount = 10;
    //默认的起始页码
    private static final int startPage = 1;
    /**
     * Current page number, shared by the refresh and load-more listeners and the response
     * observer.
     */
    private int page = startPage;
    private IListView iView;
    private PtrFrameLayout ptrClassicFrameLayout;
    private RecyclerAdapterWithHF mAdapter;
    private RecyclerView mRecyclerView;
    private RecyclerAdapter adapter;
    private List<T> resultData;
    /**
     * bindData is the adapter's item list from getmItems(). Clearing or appending to it is
     * followed by notifyDataSetChanged on that adapter.
     */
    private List<T> bindData;
    private BaseObserver<BaseResultBean<List<T>>> callBack;

    private ListBodyRequestHelper() {

    }

    /**
     * Wires the views in order: layout manager, then the header/footer wrapper adapter, then the
     * observer, then the listeners that may use it.
     */
    public ListBodyRequestHelper(IListView iView) {
        this.iView = iView;
        this.ptrClassicFrameLayout = this.iView.getPtr();
        this.mRecyclerView = this.iView.getRecyclerView();
        this.adapter = this.iView.getAdapter();
        this.mAdapter = new RecyclerAdapterWithHF(adapter);
        this.bindData = this.adapter.getmItems();
        mRecyclerView.setLayoutManager(this.iView.getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        page = startPage;
        initCallBack();
        setListener();
    }

    private void initCallBack() {
        callBack = new BaseObserver<BaseResultBean<List<T>>>() {
            @Override
            public void onResult(BaseResultBean<List<T>> bean) {
                // hasMore is true whenever the returned list is non-empty. For example, a full
                // page of 10 keeps load-more on, and only an empty response ends it.
                boolean hasMore = bean.getData() != null && bean.getData().size() > 0;
                resultData = getResultData(bean);

                // The first page replaces bindData; any other page is appended.
                if (page == startPage) {
                    ptrClassicFrameLayout.refreshComplete();
                    bindData.clear();
                    //判断集合有没有数据，有数据更新view
                    if (resultData != null && !resultData.isEmpty()) {
                        bindData.addAll(resultData);
                        ptrClassicFrameLayout.setLoadMoreEnable(true);
                        //判断是否还有更多数据
                        if (hasMore) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        } else {
                            ptrClassicFrameLayout.loadMoreComplete(false);
                        }
                    } else {
                        // No rows on the first page: empty view, load-more disabled.
                        adapter.setLoadEmpty();
                        ptrClassicFrameLayout.loadMoreComplete(false);
                        ptrClassicFrameLayout.loadComplete();
                    }
                    adapter.notifyDataSetChanged();
                    onRefreshSuccess();
                } else {
                    if (resultData != null && !resultData.isEmpty()) {
                        bindData.addAll(resultData);
                        adapter.notifyDataSetChanged();
                        if (hasMore) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        } else {
                            ptrClassicFrameLayout.loadMoreComplete(false);
                        }
                    } else {
                        // An empty later page decrements page, so a page 4 request that returns
                        // nothing leaves page at 3.
                        page--;
                        ptrClassicFrameLayout.loadMoreComplete(false);
                    }
                }


                onAllHttpSuccess();

            }

            @Override
            public void onError(@NonNull Throwable e) {
                ExceptionHandle.ResponseThrowable throwable = ExceptionHandle.handleException(e);
                ErrorMsgBean errorMsgBean = null;
                if (errorMsgConverter != null) {
                    errorMsgBean = errorMsgConverter.converterError(throwable.code, throwable.message, e instanceof ExceptionHandle.ServerException);
                }

                // Special converted errors stop here without completing the refresh indicator or
                // adjusting page.
                if (errorMsgBean != null && errorMsgBean.isSpecial()) {
                    return;
                }

                if (page == startPage) {
                    ptrClassicFrameLayout.refreshComplete();
                }
                // With an empty list the error view is shown; otherwise the existing rows are kept
                // and page is decremented for a retry.
                if (bindData.isEmpty()) {
                    onShowViewError(throwable.code, throwable.message);
                    ptrClassicFrameLayout.loadComplete();
                } else {
                    ptrClassicFrameLayout.setErrorData();
                    page--;
                }

                onAllHttpError(throwable);
            }
        };
    }


    /**
     * 从请求结果中取出列表数据
     *
     * @param data 请求结果
     * @return 数据集合
     */
    public List<T> getResultData(BaseResultBean<List<T>> data) {
        // Default extraction returns the body list as is; subclasses can override to filter or map
        // it.
        return data.getData();
    }

    public void onShowViewError(int code, String msg) {
        View view = LayoutInflater.from(mRecyclerView.getContext()).
                inflate(R.layout.no_network_layout, mRecyclerView, false);
        final TextView reLoad = view.findViewById(R.id.re_load);
        TextView netTv = view.findViewById(R.id.net_tv);
        ImageView netIv = view.findViewById(R.id.net_iv);
        // The custom message replaces the image only for code 100800 with a non-empty msg.
        if (!TextUtils.isEmpty(msg) && code == 100800) {
            netIv.setVisibility(View.GONE);
            netTv.setText(msg);
        }
        reLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload button restarts from page 1 through the pull-to-refresh handler.
                ptrClassicFrameLayout.autoRefresh();
            }
        });

        adapter.setLoadError(view);
    }


    private void setListener() {
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            /**
             * 正在刷新
             */
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = startPage;
                onStartRefresh();
                refreshData();

            }

            /**
             * 通过getRefreshEnable判断是否允许下拉刷新
             */
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false from getRefreshEnable blocks pull-to-refresh entirely.
                if(getRefreshEnable()){
                    return super.checkCanDoRefresh(frame, content, header);
                }else{
                    return false;
                }

            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            /**
             * 加载下一页
             */
            @Override
            public void loadMore() {
                // Advances page first so the form body sent by refreshData asks for the next page.
                page++;
                refreshData();
                onStartLoadMore();
            }

        });

    }

    /**
     * 调用接口获取数据
     */
    private void refreshData() {
        // getParams builds a fresh builder each time, so parameters never accumulate across
        // requests.
        Observable<BaseResultBean<List<T>>> observable = getObservable(getParams());
        if (observable == null) {
            iView.showToast("Observable is null");
        } else {
            // Applies the shared exception scheduler, then ties the subscription to the view
            // lifecycle.
            observable.compose(RequestClient.getExceptionScheduler()).compose(getLife()).subscribe(callBack);
        }
    }


    public LifecycleTransformer<BaseResultBean<List<T>>> getLife() {
        return iView.bindLifecycle(ActivityEvent.DESTROY, FragmentEvent.DESTROY_VIEW);
    }


    private FormBody.Builder getParams() {
        FormBody.Builder params = new FormBody.Builder();
        //分页请求参数
        params.add("pageNo", "" + page);
        // For example, page 1 sends pageNo=1 and pageSize=10 as form fields.
        params.add("pageSize", "" + pageCount);
        return params;
    }


    /**
     * 第一次加载默认数据
     */
    public void getData() {
        // Starts the first load by posting autoRefresh 200 ms later.
        page = startPage;
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh();
            }
        }, 200);
    }

    /**
     * 获取数据,不带下拉刷新控件
     */
    public void getDataNoAuto() {
        // Loads page 1 without the pull gesture but still calls onStartRefresh.
        page = startPage;
        onStartRefresh();
        refreshData();
    }

    /**
     * 获取数据,不带下拉刷新控件,不执行onStartRefresh
     */
    public void getDataNoAutoRefresh() {
        // Same as getDataNoAuto without calling onStartRefresh.
        page = startPage;
        refreshData();
    }


    public void onAllHttpSuccess() {

    }

    /**
     * Called only after a first-page response has been bound.
     */
    public void onRefreshSuccess() {

    }


    public void onStartRefresh() {

    }

    public void onAllHttpError(ExceptionHandle.ResponseThrowable throwable) {

    }

    /**
     * Default allows pull-to-refresh; override to disable it.
     */
    public boolean getRefreshEnable() {
        return true;
    }

    public void onStartLoadMore() {

    }

    /**
     * Subclasses build the request from the form builder holding pageNo and pageSize; null means
     * no request is sent.
     */
    public abstract Observable<BaseResultBean<List<T>>> getObservable(@NonNull FormBody.Builder params);
}
