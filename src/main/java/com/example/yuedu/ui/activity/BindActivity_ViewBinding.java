/*
 * Binds the invite-code field and routes clicks on the bind button to onViewClicked, undoing both
 * on unbind. The one-argument constructor searches the window's decor view.
 */
package com.example.yuedu.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuedu.R;

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  /**
   * The bind button is kept only so unbind can clear its listener.
   */
  private View bindClickView;

  @UiThread
  public BindActivity_ViewBinding(BindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    target.inviteCodeEdit = Utils.findRequiredViewAsType(source, R.id.invite_code_edit, "field 'inviteCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_click, "method 'onViewClicked'");
    bindClickView = view;
    // DebouncingOnClickListener drops extra clicks that arrive while one click is still being
    // handled, which keeps a quick double tap from sending two bind requests.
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
    BindActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteCodeEdit = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    bindClickView.setOnClickListener(null);
    bindClickView = null;
  }
}
