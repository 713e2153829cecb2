/*
 * Assigns CandiesActivity's four view fields from its layout and sends taps on
 * transition_lod_click to onViewClicked. unbind clears the fields and the listener again and can
 * run only once.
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
import com.google.android.material.tabs.TabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CandiesActivity_ViewBinding implements Unbinder {
  private CandiesActivity target;

  /**
   * Kept only so unbind can detach its listener; the activity has no field for this view.
   */
  private View transitionLodClickView;

  @UiThread
  public CandiesActivity_ViewBinding(CandiesActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CandiesActivity_ViewBinding(final CandiesActivity target, View source) {
    this.target = target;

    View view;
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.candiesRefresh = Utils.findRequiredViewAsType(source, R.id.candies_refresh, "field 'candiesRefresh'", TwinklingRefreshLayout.class);
    // The handler takes no argument, so the listener calls it without passing the tapped view.
    view = Utils.findRequiredView(source, R.id.transition_lod_click, "method 'onViewClicked'");
    transitionLodClickView = view;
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
    CandiesActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTv = null;
    target.tablayout = null;
    target.recyclerView = null;
    target.candiesRefresh = null;

    transitionLodClickView.setOnClickListener(null);
    transitionLodClickView = null;
  }
}
