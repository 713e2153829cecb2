/*
 * Connects ClassifyActivity's annotated view fields and its onViewClicked handler to the views of
 * its layout. The constructor looks each id up under the given root view, stores the views in the
 * activity's fields and hooks the three radios to onViewClicked. unbind undoes all of it. The
 * radio views are also kept in this binder's own fields so unbind can still remove their listeners
 * after the activity's fields are null.
 */
package com.example.yuedu.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuedu.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ClassifyActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  private ClassifyActivity target;

  private View radioAllView;

  private View radioBoyView;

  private View radioGrilView;

  @UiThread
  public ClassifyActivity_ViewBinding(ClassifyActivity target) {
    // This form binds against the activity window's decor view, so the layout must already be set
    // when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyActivity_ViewBinding(final ClassifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is not found, naming the field
    // in the message, so a layout missing any of these views fails here.
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recyclerView_type, "field 'recyclerViewType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.radio_all, "field 'radioAll' and method 'onViewClicked'");
    target.radioAll = Utils.castView(view, R.id.radio_all, "field 'radioAll'", RadioButton.class);
    radioAllView = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread has
    // moved on, so a double tap on a radio starts only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_boy, "field 'radioBoy' and method 'onViewClicked'");
    target.radioBoy = Utils.castView(view, R.id.radio_boy, "field 'radioBoy'", RadioButton.class);
    radioBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_gril, "field 'radioGril' and method 'onViewClicked'");
    target.radioGril = Utils.castView(view, R.id.radio_gril, "field 'radioGril'", RadioButton.class);
    radioGrilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewData = Utils.findRequiredViewAsType(source, R.id.recyclerView_data, "field 'recyclerViewData'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.refreshClassify = Utils.findRequiredViewAsType(source, R.id.refresh_classify, "field 'refreshClassify'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewType = null;
    target.radioAll = null;
    target.radioBoy = null;
    target.radioGril = null;
    target.recyclerViewData = null;
    target.radioGroup = null;
    target.refreshClassify = null;

    // The listeners are removed through the saved views because the activity's fields were set to
    // null above.
    radioAllView.setOnClickListener(null);
    radioAllView = null;
    radioBoyView.setOnClickListener(null);
    radioBoyView = null;
    radioGrilView.setOnClickListener(null);
    radioGrilView = null;
  }
}
