/*
 * Binds a HomeFragment's TabLayout and turns clicks on the search area into calls to onViewClicked
 * with no arguments. The clickable view is stored so unbind can detach its listener. unbind also
 * nulls the tab layout and throws if called twice.
 */
package com.example.yuedu.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuedu.R;
import com.google.android.material.tabs.TabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View searchRelatiView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.search_relati, "method 'onViewClicked'");
    searchRelatiView = view;
    // The debouncing listener suppresses rapid repeat taps. The clicked view is not forwarded,
    // since onViewClicked takes no arguments.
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;

    searchRelatiView.setOnClickListener(null);
    searchRelatiView = null;
  }
}
