/*
 * Wires the roll-out screen's views into LodRollOutActivity. The constructor finds four views by
 * id and writes them into the activity's fields, then gives the roll-out button a click listener
 * that calls the activity's onViewClicked. unbind undoes all of this and may run only once per
 * binding.
 */
package com.example.yuedu.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuedu.R;

public class LodRollOutActivity_ViewBinding implements Unbinder {
  private LodRollOutActivity target;

  private View rolloutClick;

  @UiThread
  public LodRollOutActivity_ViewBinding(LodRollOutActivity target) {
    // With no root given, the search covers the activity window's whole decor view, so each id
    // below must appear somewhere in that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LodRollOutActivity_ViewBinding(final LodRollOutActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view is of another class, so a layout
    // that loses one of these ids fails here at bind time.
    target.lodBalanceTv = Utils.findRequiredViewAsType(source, R.id.lod_balance_tv, "field 'lodBalanceTv'", TextView.class);
    target.takeNumberEdit = Utils.findRequiredViewAsType(source, R.id.take_number_edit, "field 'takeNumberEdit'", EditText.class);
    target.proportionTv = Utils.findRequiredViewAsType(source, R.id.proportion_tv, "field 'proportionTv'", TextView.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rollout_click, "method 'onViewClicked'");
    rolloutClick = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so one burst of taps reaches
    // onViewClicked once.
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
    LodRollOutActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lodBalanceTv = null;
    target.takeNumberEdit = null;
    target.proportionTv = null;
    target.passwordEdit = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    rolloutClick.setOnClickListener(null);
    rolloutClick = null;
  }
}
