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

    private View view7f08029f;
    private View view7f08029a;
    private View view7f080106;
    private View view7f0802a0;

    @UiThread
    public LodActivity_ViewBinding(LodActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LodActivity_ViewBinding(final LodActivity target, View source) {
        this.target = target;

        View view;
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.lodRefresh = Utils.findRequiredViewAsType(source, R.id.lod_refresh, "field 'lodRefresh'", TwinklingRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.transfer_accounts_click, "method 'onViewClicked'");
        view7f08029f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_up_click, "method 'onViewClicked'");
        view7f08029a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.extract_click, "method 'onViewClicked'");
        view7f080106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.transition_click, "method 'onViewClicked'");
        view7f0802a0 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moneyTv = null;
        target.tablayout = null;
        target.recyclerView = null;
        target.lodRefresh = null;

        view7f08029f.setOnClickListener(null);
        view7f08029f = null;
        view7f08029a.setOnClickListener(null);
        view7f08029a = null;
        view7f080106.setOnClickListener(null);
        view7f080106 = null;
        view7f0802a0.setOnClickListener(null);
        view7f0802a0 = null;
    }
}
