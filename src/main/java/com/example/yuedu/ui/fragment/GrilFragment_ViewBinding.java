/*
 * Connects GrilFragment to its layout. The constructor looks up each view by id and stores it in
 * the fragment's matching field. It also sets click listeners on the two header links, which
 * forward to onViewClicked. unbind undoes all of this and may be called only once.
 */
package com.example.yuedu.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuedu.R;
import com.example.yuedu.view.MyGridView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class GrilFragment_ViewBinding implements Unbinder {
  private GrilFragment target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View scienceClickView;

  private View recommendClickView;

  @UiThread
  public GrilFragment_ViewBinding(final GrilFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so the layout must contain every one of these views.
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    target.homeRecycler1 = Utils.findRequiredViewAsType(source, R.id.home_recycler1, "field 'homeRecycler1'", RecyclerView.class);
    target.homeGridView1 = Utils.findRequiredViewAsType(source, R.id.home_recycler2, "field 'homeGridView1'", MyGridView.class);
    target.homeGridView2 = Utils.findRequiredViewAsType(source, R.id.home_recycler3, "field 'homeGridView2'", MyGridView.class);
    target.homeRecycler4 = Utils.findRequiredViewAsType(source, R.id.home_recycler4, "field 'homeRecycler4'", RecyclerView.class);
    target.refreshChannel = Utils.findRequiredViewAsType(source, R.id.refresh_channel, "field 'refreshChannel'", TwinklingRefreshLayout.class);
    target.classifyTv1 = Utils.findRequiredViewAsType(source, R.id.classify_tv1, "field 'classifyTv1'", TextView.class);
    target.classifyTv2 = Utils.findRequiredViewAsType(source, R.id.classify_tv2, "field 'classifyTv2'", TextView.class);
    target.gridLl1 = Utils.findRequiredViewAsType(source, R.id.grid_ll1, "field 'gridLl1'", LinearLayout.class);
    target.gridLl2 = Utils.findRequiredViewAsType(source, R.id.grid_ll2, "field 'gridLl2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.science_click, "method 'onViewClicked'");
    scienceClickView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a fast double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_click, "method 'onViewClicked'");
    recommendClickView = view;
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
    GrilFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xbanner = null;
    target.homeRecycler1 = null;
    target.homeGridView1 = null;
    target.homeGridView2 = null;
    target.homeRecycler4 = null;
    target.refreshChannel = null;
    target.classifyTv1 = null;
    target.classifyTv2 = null;
    target.gridLl1 = null;
    target.gridLl2 = null;

    // Removing the listeners stops the views from holding onto the fragment after unbinding.
    scienceClickView.setOnClickListener(null);
    scienceClickView = null;
    recommendClickView.setOnClickListener(null);
    recommendClickView = null;
  }
}
