/*
 * Connects LodExtractActivity's five annotated view fields and its confirm handler to views in the
 * layout. The constructor finds each view by id and stores it on the activity, and it attaches a
 * debouncing click listener to the confirm button. unbind clears those fields and the listener
 * exactly once.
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

public class LodExtractActivity_ViewBinding implements Unbinder {
    private LodExtractActivity target;

    /**
     * The confirm button is kept so that unbind can detach its listener.
     */
    private View notarizeClickView;

    @UiThread
    public LodExtractActivity_ViewBinding(LodExtractActivity target) {
        // With no source view given, the lookup runs on the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LodExtractActivity_ViewBinding(final LodExtractActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup requires both the id and the type. The quoted text names the field that is
        // missing when the lookup fails.
        target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
        target.countEdit = Utils.findRequiredViewAsType(source, R.id.count_edit, "field 'countEdit'", EditText.class);
        target.serviceChargeTv = Utils.findRequiredViewAsType(source, R.id.service_charge_tv, "field 'serviceChargeTv'", TextView.class);
        target.siteEdit = Utils.findRequiredViewAsType(source, R.id.site_edit, "field 'siteEdit'", EditText.class);
        target.payPasswordEdit = Utils.findRequiredViewAsType(source, R.id.pay_password_edit, "field 'payPasswordEdit'", EditText.class);
        // The tapped view is passed to onViewClicked, which checks its id before submitting.
        view = Utils.findRequiredView(source, R.id.notarize_click, "method 'onViewClicked'");
        notarizeClickView = view;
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
        LodExtractActivity target = this.target;
        // A second unbind call throws, because target was set to null on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.balanceTv = null;
        target.countEdit = null;
        target.serviceChargeTv = null;
        target.siteEdit = null;
        target.payPasswordEdit = null;

        // The listener is removed so that a late tap cannot reach the unbound activity.
        notarizeClickView.setOnClickListener(null);
        notarizeClickView = null;
    }
}
