/*
 * Binds EducationFragment to its layout: it places the recy_list view into the fragment's field
 * and routes taps on select_click to onViewClicked. unbind clears both and may be called only
 * once.
 */
package com.example.yuedu.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuedu.R;

public class EducationFragment_ViewBinding implements Unbinder {
  private EducationFragment target;

  private View selectClickView;

  /**
   * Both lookups throw if the id is missing from source, so the layout must contain recy_list and
   * select_click.
   */
  @UiThread
  public EducationFragment_ViewBinding(final EducationFragment target, View source) {
    this.target = target;

    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.select_click, "method 'onViewClicked'");
    selectClickView = view;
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
    EducationFragment target = this.target;
    // Since target is set to null on the first unbind, a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyList = null;

    selectClickView.setOnClickListener(null);
    selectClickView = null;
  }
}
