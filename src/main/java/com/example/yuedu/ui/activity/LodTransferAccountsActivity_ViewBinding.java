/*
 * Wires the transfer screen's views into LodTransferAccountsActivity. The constructor finds the
 * eye icon, three text labels and three input fields, then puts listeners on the confirm and copy
 * buttons that pass clicks to the activity's two onViewClicked methods. unbind clears the fields
 * and both listeners and may run only once.
 */
package com.example.yuedu.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuedu.R;

public class LodTransferAccountsActivity_ViewBinding implements Unbinder {
  private LodTransferAccountsActivity target;

  private View confirmClick;

  private View copyClick;

  @UiThread
  public LodTransferAccountsActivity_ViewBinding(LodTransferAccountsActivity target) {
    // Searching from the decor view means each id must exist somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LodTransferAccountsActivity_ViewBinding(final LodTransferAccountsActivity target,
      View source) {
    this.target = target;

    // A required lookup throws if its id is missing or the view is not of the named class, so the
    // layout must provide all seven.
    target.showPasswordClick = Utils.findRequiredViewAsType(source, R.id.show_password_click, "field 'showPasswordClick'", ImageView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.siteTv = Utils.findRequiredViewAsType(source, R.id.site_tv, "field 'siteTv'", TextView.class);
    target.accountNumberEt = Utils.findRequiredViewAsType(source, R.id.account_number_et, "field 'accountNumberEt'", EditText.class);
    target.accountPriceEt = Utils.findRequiredViewAsType(source, R.id.account_price_et, "field 'accountPriceEt'", EditText.class);
    target.safePassWordEt = Utils.findRequiredViewAsType(source, R.id.safe_pass_word_et, "field 'safePassWordEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.confirm_click, "method 'onViewClicked' and method 'onViewClicked'");
    confirmClick = view;
    // The confirm button is bound to both onViewClicked methods, so a tap runs the no-argument one
    // and then the one that takes the view, in that order. The debouncing wrapper lets one burst
    // of taps through only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_click, "method 'onViewClicked'");
    copyClick = view;
    // The copy button is bound only to the method that takes the view, which tells it apart from
    // confirm by id.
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
    LodTransferAccountsActivity target = this.target;
    // Because target is cleared before anything else, a second unbind throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showPasswordClick = null;
    target.balanceTv = null;
    target.priceTv = null;
    target.siteTv = null;
    target.accountNumberEt = null;
    target.accountPriceEt = null;
    target.safePassWordEt = null;

    // Both listeners are removed so that neither button keeps the activity reachable after
    // unbinding.
    confirmClick.setOnClickListener(null);
    confirmClick = null;
    copyClick.setOnClickListener(null);
    copyClick = null;
  }
}
