/*
 * Binds ForgetPasswordActivity's phone, code and two password EditText fields and its
 * get_code_click TextView, and sends clicks on get_code_click and affim_click to the activity's
 * one onViewClicked(View). The constructor fills the activity's fields and keeps both clicked
 * views. unbind() must come after it and may run only once, undoing both the fields and the
 * listeners.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View getCodeClickView;

  private View affimClickView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The decor view holds the window's content, so the activity's layout must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    // This view is both the getCode field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.get_code_click, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.get_code_click, "field 'getCode'", TextView.class);
    getCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons pass the clicked view, so onViewClicked has to tell them apart by its id.
        target.onViewClicked(p0);
      }
    });
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
    target.passwordRepetitionEdit = Utils.findRequiredViewAsType(source, R.id.password_repetition_edit, "field 'passwordRepetitionEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.affim_click, "method 'onViewClicked'");
    affimClickView = view;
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
    ForgetPasswordActivity target = this.target;
    // Clearing target first makes a second unbind() fail here instead of touching fields already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.getCode = null;
    target.codeEdit = null;
    target.passwordEdit = null;
    target.passwordRepetitionEdit = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity.
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    affimClickView.setOnClickListener(null);
    affimClickView = null;
  }
}
