/*
 * Connects InvitationActivity's annotated fields and its back-button handler to views in its
 * layout. The constructor finds each view by id and stores it on the activity. unbind later clears
 * those references and removes the click listener.
 */
package com.example.yuedu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuedu.R;

public class InvitationActivity_ViewBinding implements Unbinder {
    private InvitationActivity target;

    private View backView;

    @UiThread
    public InvitationActivity_ViewBinding(InvitationActivity target) {
        // With no source view given, the lookup runs on the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
        this.target = target;

        View view;
        target.qrCodeImg = Utils.findRequiredViewAsType(source, R.id.qr_code_img, "field 'qrCodeImg'", ImageView.class);
        target.qrCodeTv = Utils.findRequiredViewAsType(source, R.id.qr_code_tv, "field 'qrCodeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        // A tap is forwarded to onViewClicked, which finishes the activity. backView is kept so
        // that unbind can detach the listener.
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
        InvitationActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qrCodeImg = null;
        target.qrCodeTv = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
