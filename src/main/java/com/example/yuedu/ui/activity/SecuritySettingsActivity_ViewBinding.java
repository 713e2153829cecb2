/*
 * Binds SecuritySettingsActivity's three click targets by id to its onViewClicked through
 * debouncing listeners; there are no view fields to fill. unbind removes the listeners and may be
 * called only once per instance.
 */
package com.example.yuedu.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuedu.R;

public class SecuritySettingsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is caught.
   */
  private SecuritySettingsActivity target;

  private View passwordEditClickView;

  private View safePasswordEditClickView;

  private View logoutClickView;

  @UiThread
  public SecuritySettingsActivity_ViewBinding(SecuritySettingsActivity target) {
    // Searches the window decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecuritySettingsActivity_ViewBinding(final SecuritySettingsActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted text in its message if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.password_edit_click, "method 'onViewClicked'");
    passwordEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_password_edit_click, "method 'onViewClicked'");
    safePasswordEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_click, "method 'onViewClicked'");
    logoutClickView = view;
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
    // With no activity fields to clear, the target is checked and nulled in place without a local
    // copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    passwordEditClickView.setOnClickListener(null);
    passwordEditClickView = null;
    safePasswordEditClickView.setOnClickListener(null);
    safePasswordEditClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
  }
}
