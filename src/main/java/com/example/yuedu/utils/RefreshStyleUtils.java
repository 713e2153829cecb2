/*
 * Builds plain text header and footer views for a TwinklingRefreshLayout, giving both the same
 * vertical padding, centred text and grey colour through style() before installing them.
 */
package com.example.yuedu.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 刷新控件的头部和底部样式
 */
public class RefreshStyleUtils {

    public static void setStyleImg(TwinklingRefreshLayout refreshLayout, Context context) {
        //刷新中头部处于 activated 状态
        TextView header = new TextView(context) {
            @Override
            public void setActivated(boolean activated) {
                super.setActivated(activated);
                setText(activated ? "正在刷新" : "下拉刷新");
            }
        };
        // The starting label must be set by hand, because the override only runs once setActivated
        // is called.
        header.setText("下拉刷新");
        TextView footer = new TextView(context);
        footer.setText("上拉加载更多");
        refreshLayout.setHeaderView(style(header));
        refreshLayout.setBottomView(style(footer));
    }

    private static TextView style(TextView tv) {
        // 15 dp turned into pixels and truncated by the cast: density 1.5 gives 22.5, so 22 px
        // above and below.
        int padding = (int) (15 * tv.getResources().getDisplayMetrics().density);
        tv.setPadding(0, padding, 0, padding);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        return tv;
    }
}
