/*
 * Binds BookRackFragment's view fields and click handlers to views inside the given source view.
 * Plain fields are found by id and cast to their types. Five clickable views, one of which is also
 * the checkboxAllClick field, get a DebouncingOnClickListener that forwards to onViewClicked. Each
 * clickable view is kept in a field so unbind can detach its listener. unbind may run once: it
 * nulls the fragment's fields and the listeners, and a second call throws IllegalStateException.
 */
package com.example.yuedu.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuedu.R;
import com.example.yuedu.view.MyGridView;

public class BookRackFragment_ViewBinding implements Unbinder {
  private BookRackFragment target;

  /**
   * These references are held only so unbind can remove the listeners set in the constructor.
   */
  private View checkboxAllClickView;
  private View selectClickView;
  private View closeClickView;
  private View goOnReadClickView;
  private View clearRackClickView;

  @UiThread
  public BookRackFragment_ViewBinding(final BookRackFragment target, View source) {
    this.target = target;

    target.bookImg = Utils.findRequiredViewAsType(source, R.id.book_img, "field 'bookImg'", ImageView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'bookName'", TextView.class);
    target.bookSchedule = Utils.findRequiredViewAsType(source, R.id.book_schedule, "field 'bookSchedule'", TextView.class);
    target.myridview = Utils.findRequiredViewAsType(source, R.id.myridview, "field 'myridview'", MyGridView.class);
    target.historyRl = Utils.findRequiredViewAsType(source, R.id.history_rl, "field 'historyRl'", RelativeLayout.class);
    target.notHistoryRl = Utils.findRequiredViewAsType(source, R.id.not_history_rl, "field 'notHistoryRl'", RelativeLayout.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'collectTv'", TextView.class);
    target.selectAllClick = Utils.findRequiredViewAsType(source, R.id.select_all_click, "field 'selectAllClick'", LinearLayout.class);
    View view;
    // checkbox_all_click is both a bound field and a click target. It is fetched once as a plain
    // View, cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.checkbox_all_click, "field 'checkboxAllClick' and method 'onViewClicked'");
    target.checkboxAllClick = Utils.castView(view, R.id.checkbox_all_click, "field 'checkboxAllClick'", CheckBox.class);
    checkboxAllClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession, so a
    // rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_click, "method 'onViewClicked'");
    selectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_click, "method 'onViewClicked'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_on_read_click, "method 'onViewClicked'");
    goOnReadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_rack_click, "method 'onViewClicked'");
    clearRackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRackFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookImg = null;
    target.bookName = null;
    target.bookSchedule = null;
    target.myridview = null;
    target.historyRl = null;
    target.notHistoryRl = null;
    target.collectTv = null;
    target.selectAllClick = null;
    target.checkboxAllClick = null;

    // Listeners are detached so these views no longer call into the fragment after unbinding.
    checkboxAllClickView.setOnClickListener(null);
    checkboxAllClickView = null;
    selectClickView.setOnClickListener(null);
    selectClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    goOnReadClickView.setOnClickListener(null);
    goOnReadClickView = null;
    clearRackClickView.setOnClickListener(null);
    clearRackClickView = null;
  }
}
