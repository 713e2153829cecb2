/*
 * Wires the top-up screen's views into LodTopUpActivity. The constructor finds two layouts and two
 * text fields by id and writes them into the activity, then gives the notarize button a listener
 * that calls onViewClicked. unbind clears the fields and the listener and may run only once.
 */
package com.example.yuedu.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuedu.R;

public class LodTopUpActivity_ViewBinding implements Unbinder {
  private LodTopUpActivity target;

  private View notarizeClick;

  @UiThread
  public LodTopUpActivity_ViewBinding(LodTopUpActivity target) {
    // The activity's decor view is the search root, so the ids are looked for across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LodTopUpActivity_ViewBinding(final LodTopUpActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view has another class, which stops
    // the screen as it binds.
    target.unopenLl = Utils.findRequiredViewAsType(source, R.id.unopen_ll, "field 'unopenLl'", LinearLayout.class);
    target.countEdit = Utils.findRequiredViewAsType(source, R.id.count_edit, "field 'countEdit'", EditText.class);
    target.topUpSiteEdit = Utils.findRequiredViewAsType(source, R.id.top_up_site_edit, "field 'topUpSiteEdit'", EditText.class);
    target.openLl = Utils.findRequiredViewAsType(source, R.id.open_ll, "field 'openLl'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.notarize_click, "method 'onViewClicked'");
    notarizeClick = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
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
    LodTopUpActivity target = this.target;
    // target is set to null before the fields are cleared, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unopenLl = null;
    target.countEdit = null;
    target.topUpSiteEdit = null;
    target.openLl = null;

    notarizeClick.setOnClickListener(null);
    notarizeClick = null;
  }
}
