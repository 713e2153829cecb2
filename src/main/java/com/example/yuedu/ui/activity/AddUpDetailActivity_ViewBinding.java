/*
 * Binds the activity's recycler and refresh layout by id and sets those fields back to null on
 * unbind. The one-argument constructor searches the window's decor view.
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

public class AddUpDetailActivity_ViewBinding implements Unbinder {
  private AddUpDetailActivity target;

  @UiThread
  public AddUpDetailActivity_ViewBinding(AddUpDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUpDetailActivity_ViewBinding(AddUpDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.addUpRefresh = Utils.findRequiredViewAsType(source, R.id.add_up_refresh, "field 'addUpRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUpDetailActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.addUpRefresh = null;
  }
}
