/*
 * Connects a MineFragment to its inflated root. Six display views are assigned into the fragment's
 * fields, and twelve menu entries get debounced click listeners that all call the same
 * onViewClicked(View). Each listener passes the tapped view so the fragment can switch on its id.
 * Each clickable view is kept in its own field only so that unbind can detach its listener. unbind
 * nulls the display fields, clears all twelve listeners, and throws if called a second time.
 */
package com.example.yuedu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuedu.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;
  /**
   * One field per clickable entry; each is set in the constructor and used once, in unbind.
   */
  private View personalDataClickView;
  private View goldClickView;
  private View integralClickView;
  private View lodClickView;
  private View candiesClickView;
  private View millClickView;
  private View friendClickView;
  private View invitationClickView;
  private View bindClickView;
  private View securityClickView;
  private View noticeClickView;
  private View updateClickView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    // target is stored first so that unbind can later reach the fragment's fields.
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named class, so the layout
    // must carry all six display ids.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'nickNameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.goldTv = Utils.findRequiredViewAsType(source, R.id.gold_tv, "field 'goldTv'", TextView.class);
    target.integralTv = Utils.findRequiredViewAsType(source, R.id.integral_tv, "field 'integralTv'", TextView.class);
    target.candyTv = Utils.findRequiredViewAsType(source, R.id.candy_tv, "field 'candyTv'", TextView.class);
    View view;
    // The quoted method name appears only in the error raised when the view is not found.
    view = Utils.findRequiredView(source, R.id.personal_data_click, "method 'onViewClicked'");
    personalDataClickView = view;
    // Debouncing drops rapid repeat taps, so a double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; onViewClicked uses its id to choose the screen.
        target.onViewClicked(p0);
      }
    });
    // Each remaining entry follows the same pattern: look up the view, remember it, and attach a
    // listener that forwards the view.
    view = Utils.findRequiredView(source, R.id.gold_click, "method 'onViewClicked'");
    goldClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The points entry forwards like the others; the fragment reads integralTv at click time.
    view = Utils.findRequiredView(source, R.id.integral_click, "method 'onViewClicked'");
    integralClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lod_click, "method 'onViewClicked'");
    lodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.candies_click, "method 'onViewClicked'");
    candiesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mill_click, "method 'onViewClicked'");
    millClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_click, "method 'onViewClicked'");
    friendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitation_click, "method 'onViewClicked'");
    invitationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_click, "method 'onViewClicked'");
    bindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_click, "method 'onViewClicked'");
    securityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_click, "method 'onViewClicked'");
    noticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last entry. If any id above were missing, the constructor would have thrown before reaching
    // here, with the earlier listeners already attached.
    view = Utils.findRequiredView(source, R.id.update_click, "method 'onViewClicked'");
    updateClickView = view;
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
    MineFragment target = this.target;
    // Repeat calls throw, since target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the views be collected while the fragment itself
    // lives on.
    target.headImg = null;
    target.nickNameTv = null;
    target.phoneTv = null;
    target.goldTv = null;
    target.integralTv = null;
    target.candyTv = null;

    // Listeners are removed before the fields are nulled. The views still exist, and the anonymous
    // listeners would otherwise keep the fragment reachable from the view tree.
    personalDataClickView.setOnClickListener(null);
    personalDataClickView = null;
    goldClickView.setOnClickListener(null);
    goldClickView = null;
    integralClickView.setOnClickListener(null);
    integralClickView = null;
    lodClickView.setOnClickListener(null);
    lodClickView = null;
    candiesClickView.setOnClickListener(null);
    candiesClickView = null;
    millClickView.setOnClickListener(null);
    millClickView = null;
    friendClickView.setOnClickListener(null);
    friendClickView = null;
    invitationClickView.setOnClickListener(null);
    invitationClickView = null;
    bindClickView.setOnClickListener(null);
    bindClickView = null;
    securityClickView.setOnClickListener(null);
    securityClickView = null;
    noticeClickView.setOnClickListener(null);
    noticeClickView = null;
    // Last entry cleared; after this the binding holds no references.
    updateClickView.setOnClickListener(null);
    updateClickView = null;
  }
}
