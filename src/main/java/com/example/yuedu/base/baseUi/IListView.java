/*
 * Contract that a list screen exposes so list helpers can drive its refresh layout, recycler,
 * adapter and messages without knowing the screen's concrete type. bindLifecycle takes both an
 * activity event and a fragment event, so one signature serves either kind of host.
 */
package com.example.yuedu.base.baseUi;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yuedu.base.library.refresh.PtrFrameLayout;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * 列表页面，供 List*RequestHelper 使用
 */
public interface IListView {

    PtrFrameLayout getPtr();

    RecyclerView getRecyclerView();

    RecyclerAdapter getAdapter();

    RecyclerView.LayoutManager getLayoutManager();

    void showToast(String msg);

    <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent activityEvent, FragmentEvent fragmentEvent);
}
