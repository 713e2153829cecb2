/*
 * Connects CandiesRollOutActivity to its layout. The constructor looks up the four views by id,
 * stores them in the activity's fields and routes taps on the roll-out button to onViewClicked.
 * unbind reverses this, so the activity keeps no view or listener.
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

public class CandiesRollOutActivity_ViewBinding implements Unbinder {
  private CandiesRollOutActivity target;

  private View rolloutClickView;

  @UiThread
  public CandiesRollOutActivity_ViewBinding(CandiesRollOutActivity target) {
    // With no source view given, lookups search the activity window's decor view, which holds the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CandiesRollOutActivity_ViewBinding(final CandiesRollOutActivity target, View source) {
    this.target = target;

    target.candiesBalanceTv = Utils.findRequiredViewAsType(source, R.id.candies_balance_tv, "field 'candiesBalanceTv'", TextView.class);
    target.takeNumberEdit = Utils.findRequiredViewAsType(source, R.id.take_number_edit, "field 'takeNumberEdit'", EditText.class);
    target.proportionTv = Utils.findRequiredViewAsType(source, R.id.proportion_tv, "field 'proportionTv'", TextView.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
    View view;
    // The button is held here only so its listener can be detached later; a missing required id
    // fails at binding time rather than on first use.
    view = Utils.findRequiredView(source, R.id.rollout_click, "method 'onViewClicked'");
    rolloutClickView = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a fast
    // double tap normally calls onViewClicked once.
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
    CandiesRollOutActivity target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.candiesBalanceTv = null;
    target.takeNumberEdit = null;
    target.proportionTv = null;
    target.passwordEdit = null;

    rolloutClickView.setOnClickListener(null);
    rolloutClickView = null;
  }
}
