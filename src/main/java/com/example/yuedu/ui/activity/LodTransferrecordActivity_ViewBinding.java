/*
 * Wires LodTransferrecordActivity's list and refresh layout to their views by id, and unbind
 * clears them again. This binding sets no click listeners.
 */
package com.example.yuedu.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuedu.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class LodTransferrecordActivity_ViewBinding implements Unbinder {
  private LodTransferrecordActivity target;

  @UiThread
  public LodTransferrecordActivity_ViewBinding(LodTransferrecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LodTransferrecordActivity_ViewBinding(LodTransferrecordActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another class, so both views
    // must exist in the window.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lodRefresh = Utils.findRequiredViewAsType(source, R.id.lod_refresh, "field 'lodRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LodTransferrecordActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.lodRefresh = null;
  }
}
