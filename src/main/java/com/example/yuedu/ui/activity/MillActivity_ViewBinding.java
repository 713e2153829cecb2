/*
 * Binds MillActivity's text views and buttons to its layout and routes five clickable views to
 * onViewClicked. Three views are both fields and click targets; extract and back are click targets
 * only. unbind sets every field to null and removes every listener, and it may run only once.
 */
package com.example.yuedu.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuedu.R;

public class MillActivity_ViewBinding implements Unbinder {
  private MillActivity target;

  private View addUpTvView;

  private View startClickView;

  private View takeClickView;

  private View extractClickView;

  private View backView;

  @UiThread
  public MillActivity_ViewBinding(MillActivity target) {
    // The decor view is the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MillActivity_ViewBinding(final MillActivity target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws if its id is missing or has the wrong type, so the layout must
    // contain all of these ids.
    target.initialTv = Utils.findRequiredViewAsType(source, R.id.initial_tv, "field 'initialTv'", TextView.class);
    target.calculateTv = Utils.findRequiredViewAsType(source, R.id.calculate_tv, "field 'calculateTv'", TextView.class);
    target.earningsTv = Utils.findRequiredViewAsType(source, R.id.earnings_tv, "field 'earningsTv'", TextView.class);
    // One lookup serves both a field and a click target: the plain View is kept for unbind, and
    // the cast copy goes into addUpTv.
    view = Utils.findRequiredView(source, R.id.add_up_tv, "field 'addUpTv' and method 'onViewClicked'");
    target.addUpTv = Utils.castView(view, R.id.add_up_tv, "field 'addUpTv'", TextView.class);
    addUpTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five click targets call the same method with the clicked view, so onViewClicked must
        // tell them apart, for example by view id.
        target.onViewClicked(p0);
      }
    });
    target.waitTv = Utils.findRequiredViewAsType(source, R.id.wait_tv, "field 'waitTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_click, "field 'startClick' and method 'onViewClicked'");
    // castView throws if start_click is not a Button, because startClick is declared as a Button.
    target.startClick = Utils.castView(view, R.id.start_click, "field 'startClick'", Button.class);
    startClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_click, "field 'takeClick' and method 'onViewClicked'");
    // Like startClick, takeClick must be a Button, and its view is kept separately so its listener
    // can be removed.
    target.takeClick = Utils.castView(view, R.id.take_click, "field 'takeClick'", Button.class);
    takeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reachMoneyTv = Utils.findRequiredViewAsType(source, R.id.reach_money_tv, "field 'reachMoneyTv'", TextView.class);
    // extract_click and back are bound only for clicks, so no activity field points at them.
    view = Utils.findRequiredView(source, R.id.extract_click, "method 'onViewClicked'");
    extractClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back also goes through onViewClicked, so leaving the screen is handled by the same click
    // method as the other buttons.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    MillActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from pointing at views after unbinding.
    target.initialTv = null;
    target.calculateTv = null;
    target.earningsTv = null;
    target.addUpTv = null;
    target.waitTv = null;
    target.startClick = null;
    target.takeClick = null;
    target.reachMoneyTv = null;

    // Each listener is removed and its stored view set to null, so none of the views keeps the
    // activity alive.
    addUpTvView.setOnClickListener(null);
    addUpTvView = null;
    startClickView.setOnClickListener(null);
    startClickView = null;
    takeClickView.setOnClickListener(null);
    takeClickView = null;
    extractClickView.setOnClickListener(null);
    extractClickView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
