/*
 * Wires RegisterActivity to its layout with ButterKnife. The constructor fills the activity's
 * seven EditText fields and its getCodeClick TextView by id, and sends taps on four views to
 * onViewClicked through debouncing listeners. unbind clears those fields and listeners and may run
 * only once; after it, the activity's view fields are null.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here marks an instance already unbound.
   */
  private RegisterActivity target;

  private View getCodeClickView;

  private View xieyiClickView;

  private View toRegisterClickView;

  private View toLoginClickView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window decor view, so the content layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field in its message, if the id is missing or the view is not an
    // EditText.
    target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.username_edit, "field 'usernameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.idNumberEdit = Utils.findRequiredViewAsType(source, R.id.id_number_edit, "field 'idNumberEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
    target.safetyEdit = Utils.findRequiredViewAsType(source, R.id.safety_edit, "field 'safetyEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
    // get_code_click serves both as the getCodeClick field and as a click target, so it is found
    // once as a plain View and then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.get_code_click, "field 'getCodeClick' and method 'onViewClicked'");
    target.getCodeClick = Utils.castView(view, R.id.get_code_click, "field 'getCodeClick'", TextView.class);
    getCodeClickView = view;
    // DebouncingOnClickListener ignores further taps until the main thread runs its re-enable
    // step, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inviteCodeEdit = Utils.findRequiredViewAsType(source, R.id.invite_code_edit, "field 'inviteCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.xieyi_click, "method 'onViewClicked'");
    xieyiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_register_click, "method 'onViewClicked'");
    toRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_login_click, "method 'onViewClicked'");
    toLoginClickView = view;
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
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a second call throws before anything else runs.
    this.target = null;

    target.usernameEdit = null;
    target.phoneEdit = null;
    target.idNumberEdit = null;
    target.passwordEdit = null;
    target.safetyEdit = null;
    target.codeEdit = null;
    // getCodeClick is cleared along with the edit fields, while its listener is removed below
    // through getCodeClickView.
    target.getCodeClick = null;
    target.inviteCodeEdit = null;

    // Removing each listener drops the anonymous instance that holds the activity.
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    xieyiClickView.setOnClickListener(null);
    xieyiClickView = null;
    toRegisterClickView.setOnClickListener(null);
    toRegisterClickView = null;
    toLoginClickView.setOnClickListener(null);
    toLoginClickView = null;
  }
}
