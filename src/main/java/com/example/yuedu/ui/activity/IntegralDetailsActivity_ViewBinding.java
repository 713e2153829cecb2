/*
 * Sets IntegralDetailsActivity's points TextView, RecyclerView and refresh layout from its view
 * tree, and hooks top_left to the activity's onViewClicked(), which takes no arguments. The
 * constructor's lookups throw when an id is missing or names a view of another type, so the layout
 * must hold all three views and top_left. unbind() may run once after the constructor: it sets the
 * activity's fields to null, then detaches the click listener.
 */
package com.example.yuedu.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuedu.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds IntegralDetailsActivity's views and the top_left click. topLeftView is kept only so
 * unbind() can detach its listener.
 */
public class IntegralDetailsActivity_ViewBinding implements Unbinder {
  private IntegralDetailsActivity target;

  private View topLeftView;

  @UiThread
  public IntegralDetailsActivity_ViewBinding(IntegralDetailsActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralDetailsActivity_ViewBinding(final IntegralDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.integralTv = Utils.findRequiredViewAsType(source, R.id.integral_tv, "field 'integralTv'", TextView.class);
    target.integralRecycler = Utils.findRequiredViewAsType(source, R.id.integral_recycler, "field 'integralRecycler'", RecyclerView.class);
    target.shopManageRefresh = Utils.findRequiredViewAsType(source, R.id.shop_manage_refresh, "field 'shopManageRefresh'", TwinklingRefreshLayout.class);
    // top_left is found only as a click source and is not stored on the activity. Its click passes
    // no view, because the activity's method takes none.
    view = Utils.findRequiredView(source, R.id.top_left, "method 'onViewClicked'");
    topLeftView = view;
    // DebouncingOnClickListener drops a click that arrives while the previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDetailsActivity target = this.target;
    // A second unbind() throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integralTv = null;
    target.integralRecycler = null;
    target.shopManageRefresh = null;

    // Removing the listener releases the anonymous listener, which holds the activity.
    topLeftView.setOnClickListener(null);
    topLeftView = null;
  }
}
