/*
 * Binds HwTxtPlayActivity's views to its layout. The constructor looks up the content TextView and
 * wires the detail button to onViewClicked through a debouncing listener. unbind clears those
 * references and the listener, and it may run only once.
 */
package com.example.yuedu.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuedu.R;

public class HwTxtPlayActivity_ViewBinding implements Unbinder {
  private HwTxtPlayActivity target;

  private View bookDetailClickView;

  @UiThread
  public HwTxtPlayActivity_ViewBinding(HwTxtPlayActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HwTxtPlayActivity_ViewBinding(final HwTxtPlayActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or is not a TextView; the description string names the field in
    // that error.
    target.txtContentTv = Utils.findRequiredViewAsType(source, R.id.txt_content_tv, "field 'txtContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book_detail_click, "method 'onViewClicked'");
    bookDetailClickView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so fast double
    // taps do not open the detail page twice.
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
    HwTxtPlayActivity target = this.target;
    // A second call throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContentTv = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    bookDetailClickView.setOnClickListener(null);
    bookDetailClickView = null;
  }
}
