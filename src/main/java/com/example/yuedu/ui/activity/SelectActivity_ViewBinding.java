/*
 * Connects a SelectActivity's keyword field and results list to their views, and routes clicks on
 * the search button to onViewClicked. The button view is kept in a field only so that unbind can
 * remove its listener. After unbind, both target fields and the listener are null, and a second
 * unbind throws.
 */
package com.example.yuedu.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuedu.R;

public class SelectActivity_ViewBinding implements Unbinder {
  private SelectActivity target;

  private View searchClickView;

  @UiThread
  public SelectActivity_ViewBinding(SelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectActivity_ViewBinding(final SelectActivity target, View source) {
    this.target = target;

    View view;
    target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.keyword_edit, "field 'keywordEdit'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_click, "method 'onViewClicked'");
    searchClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap starts one search.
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
    SelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keywordEdit = null;
    target.recyclerView = null;

    // Removing the listener stops the view from reaching the activity through the anonymous class.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
