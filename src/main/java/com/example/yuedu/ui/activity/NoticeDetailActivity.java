/*
 * Notice detail screen. The notice id comes in through the Intent and is joined with the saved
 * token into a GET URL for getMessageDetail. On a reply with code 1 it fills the title, time and
 * HTML content views. Other codes change nothing, and request errors are shown as toasts by
 * BaseObserver.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.yuedu.Bean.MessageBean;
import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseActivity;
import com.example.yuedu.base.net.BaseObserver;
import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.utils.ActivityManager;

/**
 * 公告详情
 */
public class NoticeDetailActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.content_tv)
    TextView contentTv;

    /**
     * The id is passed as a String, because it is joined into the query string without any
     * conversion.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_notice_detail_layout;
    }

    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        ActivityManager.addActivity(this);
        setStatusBar();
        setBackTitle("公告详情");
        // Example: token "abc" and id "7" give "article/detail?token=abc&id=7". Neither value is
        // URL-encoded, so a token or id containing & or = would change the query.
        String url = "article/detail?token=" + Utils.getToken() + "&id=" + getIntent().getStringExtra("id");
        RequestClient.getApiInstance().getMessageDetail(url).compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<MessageBean.DataBean>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<MessageBean.DataBean> response) {
                        // Code 1 is the success value; for any other code the views keep their
                        // empty layout content and no message is shown.
                        if (response.getCode() == 1) {
                            MessageBean.DataBean data = response.getData();
                            titleTv.setText(data.getTitle());
                            timeTv.setText(data.getCreate_time());
                            // The content is parsed as HTML, so tags in the notice appear as
                            // styled text rather than raw markup.
                            contentTv.setText(Html.fromHtml(data.getContent()));
                        }
                    }
                });
    }
}
