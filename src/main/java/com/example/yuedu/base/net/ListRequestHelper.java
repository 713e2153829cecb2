/*
 * Drives paged loading for a pull-to-refresh RecyclerView. The constructor wraps the view's
 * adapter for headers and footers, then registers refresh and load-more listeners; each listener
 * sets the page counter and calls refreshData. refreshData asks the subclass for an Observable
 * built from the paging params, sends it through the shared exception/thread transformer and the
 * lifecycle binding, and subscribes the one shared callBack. The callback reads page to choose
 * between first-page and later-page handling, so page must be set before every request, and it
 * steps page back by one after an empty or failed later page.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表请求帮助类，主要处理再下拉刷新时，加载时页相关的逻辑
 */

public abstract class ListRequestHelper<T> {

    /**
     * Paging is one-based. startPage is sent as the first pageNo, and the callback also uses it to
     * tell a refresh from a load-more.
     */
    private static final int startPage = 1;
    /**
     * Sent as pageSize and also used as the "more data" threshold: a page with fewer than 10 items
     * turns load-more off.
     */
    private final int pageCount = 10;
    private int page = startPage;
    private IListView iView;

    //刷新的view
    private PtrFrameLayout ptrClassicFrameLayout;
    //RecyclerView
    private RecyclerView mRecyclerView;
    //items
    private List<T> bindData;
    //adapter(reactAdapter)
    private RecyclerAdapter adapter;
    //headerView,footerView的adapter(reactAdapter)
    private RecyclerAdapterWithHF mAdapter;
    /**
     * One observer is reused for every request. It reads page when a result arrives, not when the
     * request was made.
     */
    private BaseObserver<BaseResultBean<List<T>>> callBack;
    private List<T> resultData;

    private ListRequestHelper() {
    }

    public ListRequestHelper(IListView iView) {
        this.iView = iView;
        this.ptrClassicFrameLayout = iView.getPtr();
        this.mRecyclerView = iView.getRecyclerView();
        adapter = iView.getAdapter();
        // The RecyclerView gets the header/footer wrapper, while change notifications below go to
        // the inner adapter.
        mAdapter = new RecyclerAdapterWithHF(adapter);
        // The callback clears and appends to this list before each notifyDataSetChanged call.
        bindData = adapter.getmItems();
        mRecyclerView.setLayoutManager(iView.getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        page = startPage;
        // callBack is built before the listeners, because every listener path ends in refreshData,
        // which subscribes it.
        initCallBack();
        setListener();
    }

    /**
     * 网络请求回调接口
     */
    private void initCallBack() {
        callBack = new BaseObserver<BaseResultBean<List<T>>>() {
            @Override
            public void onResult(BaseResultBean<List<T>> t) {
                boolean hasMore;
                // This is judged on the raw data, not on getResultData. With pageCount 10, a page
                // of 10 items keeps load-more on and a page of 7 ends it. A last page of exactly
                // 10 items costs one extra request, which comes back empty.
                hasMore = t.getData() != null && t.getData().size() >= pageCount;
                resultData = getResultData(t);
                if (page == startPage) {//第一页
                    ptrClassicFrameLayout.refreshComplete();
                    bindData.clear();
                    // An empty first page shows the adapter's empty state and switches the
                    // load-more footer off.
                    if (resultData == null || resultData.isEmpty()) {
                        adapter.setLoadEmpty();
                        ptrClassicFrameLayout.loadMoreComplete(false);
                        ptrClassicFrameLayout.loadComplete();
                    } else {
                        bindData.addAll(resultData);
                        ptrClassicFrameLayout.setLoadMoreEnable(true);
                        if (hasMore) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        } else {
                            ptrClassicFrameLayout.loadMoreComplete(false);
                        }
                    }
                    // Runs in both first-page branches, so a refresh that returns nothing still
                    // clears the old items off the screen.
                    adapter.notifyDataSetChanged();
                    onRefreshSuccess();
                } else {//不是第一页
                    if (resultData == null || resultData.isEmpty()) {
                        // This undoes the increment from loadMore, so the next load-more asks for
                        // the same page again. For example, if page 3 is empty, page goes back to
                        // 2 and the next scroll requests 3.
                        page--;
                        ptrClassicFrameLayout.loadMoreComplete(false);
                    } else {
                        bindData.addAll(resultData);
                        adapter.notifyDataSetChanged();
                        if (hasMore) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        } else {
                            ptrClassicFrameLayout.loadMoreComplete(false);
                        }
                    }
                }
                // Called after every successful response, whether first page or later page.
                onAllHttpSuccess();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ExceptionHandle.ResponseThrowable responseThrowable = ExceptionHandle.handleException(e);
                ErrorMsgBean errorMsgBean = null;
                // If an error converter is set, it receives the mapped code, the message, and
                // whether the failure was a server-reported error.
                if (errorMsgConverter != null) {
                    errorMsgBean = errorMsgConverter.converterError(responseThrowable.code,
                            responseThrowable.message, e instanceof ExceptionHandle.ServerException);
                }
                // For a special error the method returns at once: the refresh header is not
                // completed, page is not rolled back and no hooks run.
                if (errorMsgBean != null && errorMsgBean.isSpecial()) {
                    return;
                }
                if (page == startPage) {
                    ptrClassicFrameLayout.refreshComplete();
                }
                // With nothing on screen, the failure replaces the list with the error view.
                // Otherwise the old items stay, the footer shows an error and page is rolled back
                // so the next load-more retries it.
                if (bindData.isEmpty()) {
                    onShowViewError(responseThrowable.code, responseThrowable.message);
                    ptrClassicFrameLayout.loadComplete();
                } else {
                    ptrClassicFrameLayout.setErrorData();
                    page--;
                }
                onAllHttpError(responseThrowable);
            }
        };
    }

    /**
     * 返回的数据
     *
     * @param t
     * @return
     */
    public List<T> getResultData(BaseResultBean<List<T>> t) {
        return t.getData();
    }

    /**
     * 请求异常时显示的View，如果子类需要自定义异常显示，可以覆盖此方法
     *
     * @param errCode 错误码
     */
    public void onShowViewError(int errCode, String errMsg) {
        // The view is inflated against the RecyclerView for its layout params but not attached;
        // the adapter displays it.
        View view = LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.no_network_layout, mRecyclerView, false);
        TextView reLoad = view.findViewById(R.id.re_load);
        TextView mNetTv = view.findViewById(R.id.net_tv);
        ImageView mNetIv = view.findViewById(R.id.net_iv);
        // Only for code 100800 with a non-empty message is the image hidden and the message shown.
        // Every other error keeps the layout's default text.
        if (!TextUtils.isEmpty(errMsg) && errCode == 100800) {
            mNetIv.setVisibility(View.GONE);
            mNetTv.setText(errMsg);
        }

        reLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry goes through autoRefresh and therefore through onRefreshBegin, which
                // resets page to the first page.
                ptrClassicFrameLayout.autoRefresh();
            }
        });
        adapter.setLoadError(view);
    }

    /**
     * 设置监听，主要监听刷新与加载更多，设置逻辑主要与后台的分页逻辑有关
     */
    private void setListener() {
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // page is reset before the request so the callback treats the response as a
                // refresh.
                page = startPage;
                onStartRefresh();
                refreshData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a subclass turn off the pull gesture. When enabled, the default rule for
                // whether the content can be pulled still applies.
                if (getRefreshEnable()) {
                    return super.checkCanDoRefresh(frame, content, header);
                } else {
                    return false;
                }
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // page is raised before the request. The callback lowers it again on an empty or
                // failed page. The hook runs after the request has been started.
                page++;
                refreshData();
                onStartLoadMore();
            }
        });
    }

    /**
     * 调接口刷新数据
     */
    private void refreshData() {
        Observable<BaseResultBean<List<T>>> observable = getObservable(getParams());
        // A null Observable means no request is made, so the callback never runs and no completion
        // calls reach the refresh view.
        if (observable == null) {
            iView.showToast("Observable is null");
        } else {
            // The transformer moves the work to the io scheduler, delivers results on the main
            // thread and turns rejected response codes into errors for onError. The lifecycle
            // binding then ends the stream when the view is destroyed.
            observable.compose(RequestClient.getExceptionScheduler())
                    .compose(getLife())
                    .subscribe(callBack);
        }
    }

    /**
     * 配置生命周期
     *
     * @return
     */
    public LifecycleTransformer<BaseResultBean<List<T>>> getLife() {
        // Ends the stream on activity destroy or fragment view destroy, whichever the view binds
        // to.
        return iView.bindLifecycle(ActivityEvent.DESTROY, FragmentEvent.DESTROY_VIEW);
    }

    /**
     * 获取请求片段，具体的逻辑由各个不同的子类实现
     *
     * @param params
     * @return
     */
    public abstract Observable<BaseResultBean<List<T>>> getObservable(@NonNull Map<String, String> params);

    public void onStartRefresh() {

    }

    public void onRefreshSuccess() {

    }

    public void onStartLoadMore() {

    }

    public void onAllHttpError(ExceptionHandle.ResponseThrowable e) {

    }

    public void onAllHttpSuccess() {

    }

    public boolean getRefreshEnable() {
        return true;
    }

    /**
     * 获取分页请求参数
     *
     * @return
     */
    private Map<String, String> getParams() {
        // A new map is built for every request from the current page. For example, page 2 gives
        // pageNo "2" and pageSize "10".
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", pageCount + "");
        return params;
    }

    /**
     * 开始加载数据，使用了自动刷新
     */
    public void getData() {
        page = startPage;
        // The 200 ms delay postpones autoRefresh, which shows the header and then enters
        // onRefreshBegin.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh();
            }
        }, 200);
    }

    /**
     * Loads the first page without the pull animation, but still calls the onStartRefresh hook.
     */
    public void getDataNoAuto() {
        page = startPage;
        onStartRefresh();
        refreshData();
    }

    /**
     * Loads the first page with neither the pull animation nor the onStartRefresh hook.
     */
    public void getDataNoAutoRefresh() {
        page = startPage;
        refreshData();
    }
}
