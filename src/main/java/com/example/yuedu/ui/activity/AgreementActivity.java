/*
 * Shows the agreement text fetched from the server as HTML with tappable links, and closes when
 * the back view is clicked. processLogic registers the activity with ActivityManager and then
 * starts the request. The response handler fills the bound content view.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseActivity;
import com.example.yuedu.base.net.BaseObserver;
import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.utils.ActivityManager;

import java.util.HashMap;

public class AgreementActivity extends BaseActivity {


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AgreementActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.content)
    TextView content;



    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        ActivityManager.addActivity(this);
        setStatusBar();
        // The request carries an empty parameter map.
        RequestClient.getApiInstance().getAgreement(new HashMap<>())
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<String>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<String> t) {
                        // Only code 1 shows the text. With any other code the content view keeps
                        // whatever the layout gave it.
                        if (t.getCode() == 1) {
                            content.setText(Html.fromHtml(t.getData()));
                            // LinkMovementMethod makes the link spans produced by Html.fromHtml
                            // react to taps. Without it, the links would render but do nothing.
                            content.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_agreement_layout;
    }


    /**
     * Bound to the back view and simply ends the activity.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
