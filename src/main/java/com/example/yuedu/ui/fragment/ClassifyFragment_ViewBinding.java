/*
 * Assigns a ClassifyFragment's grid view and TwinklingRefreshLayout from the fragment's root view,
 * and clears them on unbind. There is no decor-view constructor, so the caller must supply the
 * inflated root. unbind may run only once.
 */
package com.example.yuedu.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuedu.R;
import com.example.yuedu.view.MyGridView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  @UiThread
  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    target.grideview = Utils.findRequiredViewAsType(source, R.id.grideview, "field 'grideview'", MyGridView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // A repeated unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grideview = null;
    target.refresh = null;
  }
}
