/*
 * Connects LodActivity's four annotated view fields and its four button handlers to views in the
 * layout. The constructor finds each view by id and stores the fields on the activity. It attaches
 * to each button a debouncing listener that calls the shared onViewClicked with the tapped view.
 * unbind undoes all of this once.
 */
package com.example.yuedu.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuedu.R;
import com.google.android.material.tabs.TabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class LodActivity_ViewBinding implements Unbinder {
    private LodActivity target;

    /**
     * Each button view is kept in its own field so that unbind can detach that button's listener.
     */
    private View transferAccountsClickView;
    private View topUpClickView;
    private View extractClickView;
    private View transitionClickView;

    @UiThread
    public LodActivity_ViewBinding(LodActivity target) {
        // With no source view given, the lookup uses the window's decor view, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LodActivity_ViewBinding(final LodActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups find each view by id and check its type, naming the field in the
        // failure message when the view is missing.
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.lodRefresh = Utils.findRequiredViewAsType(source, R.id.lod_refresh, "field 'lodRefresh'", TwinklingRefreshLayout.class);
        // The same variable is reused for each button. Because onViewClicked receives p0, the
        // activity can tell which button was tapped by its id.
        view = Utils.findRequiredView(source, R.id.transfer_accounts_click, "method 'onViewClicked'");
        transferAccountsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_up_click, "method 'onViewClicked'");
        topUpClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.extract_click, "method 'onViewClicked'");
        extractClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.transition_click, "method 'onViewClicked'");
        transitionClickView = view;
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
        LodActivity target = this.target;
        // The first unbind sets target to null, so a repeated call throws here before touching any
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moneyTv = null;
        target.tablayout = null;
        target.recyclerView = null;
        target.lodRefresh = null;

        // Each listener is removed before its reference is cleared, so a tap after unbind no
        // longer reaches the activity.
        transferAccountsClickView.setOnClickListener(null);
        transferAccountsClickView = null;
        topUpClickView.setOnClickListener(null);
        topUpClickView = null;
        extractClickView.setOnClickListener(null);
        extractClickView = null;
        transitionClickView.setOnClickListener(null);
        transitionClickView = null;
    }
}
