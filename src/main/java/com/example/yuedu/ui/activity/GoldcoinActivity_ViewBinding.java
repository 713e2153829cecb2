/*
 * Fills GoldcoinActivity's tab bar, two TextViews, RecyclerView and refresh layout from its view
 * tree, and unbind() clears them. No click listeners are bound, so unbind() only sets fields to
 * null. Each lookup throws when the id is absent or names a view of another type, so all five
 * views must be in the layout.
 */
package com.example.yuedu.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuedu.R;
import com.google.android.material.tabs.TabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class GoldcoinActivity_ViewBinding implements Unbinder {
  private GoldcoinActivity target;

  @UiThread
  public GoldcoinActivity_ViewBinding(GoldcoinActivity target) {
    // The decor view is searched, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldcoinActivity_ViewBinding(GoldcoinActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.goldTv = Utils.findRequiredViewAsType(source, R.id.gold_tv, "field 'goldTv'", TextView.class);
    target.allTv = Utils.findRequiredViewAsType(source, R.id.all_tv, "field 'allTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.goldRefresh = Utils.findRequiredViewAsType(source, R.id.gold_refresh, "field 'goldRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldcoinActivity target = this.target;
    // Clearing target before the fields makes a second unbind() throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.goldTv = null;
    target.allTv = null;
    target.recyclerView = null;
    target.goldRefresh = null;
  }
}
