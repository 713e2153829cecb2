/*
 * Base class for all screens. onCreate inflates the subclass layout, binds views, prepares a
 * context and a loading dialog, and then hands control to processLogic. A subclass may add a title
 * bar afterwards with setBackTitle, which restructures the content view once. Every touch passes
 * through dispatchTouchEvent, so a rightward swipe that starts at the left edge closes the screen
 * unless setSwipeBackEnable(false) was called. mMap is a fresh map for each instance.
 */
package com.example.yuedu.base.baseUi;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.example.yuedu.R;
import com.example.yuedu.base.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity基类：绑定布局、标题栏、状态栏、侧滑返回
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Map<String, Object> mMap = new HashMap<>();
    protected LoadingDialog mBuild;

    private boolean swipeBackEnable = true;
    private boolean edgeDown;
    private float downX, downY;
    private TextView titleTv;
    private TextView rightTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind; otherwise the annotated views cannot be
        // found.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // These are set before processLogic so that subclasses can use them there.
        mContext = this;
        mBuild = new LoadingDialog(this);
        // This runs last so subclasses can rely on bound views, mContext and mBuild.
        processLogic();
    }

    protected abstract int getLayoutId();

    protected abstract void processLogic();

    /**
     * 状态栏颜色
     */
    public void setStatusBar() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    /**
     * 显示标题栏（返回 + 标题）
     */
    public void setBackTitle(String title) {
        // Only the first call restructures the view tree; later calls just update the title text.
        if (titleTv == null) {
            // 把页面布局放到标题栏下面
            ViewGroup content = findViewById(android.R.id.content);
            // This assumes setContentView has already run, so the page layout is the content
            // frame's first child.
            View page = content.getChildAt(0);
            content.removeView(page);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            View bar = getLayoutInflater().inflate(R.layout.base_title_layout, root, false);
            root.addView(bar);
            // A height of 0 with a weight of 1 makes the page fill the space left below the bar.
            root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            content.addView(root);
            titleTv = bar.findViewById(R.id.base_title);
            rightTv = bar.findViewById(R.id.base_right);
            bar.findViewById(R.id.base_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        titleTv.setText(title);
    }

    public void setTopTitle(String title) {
        setBackTitle(title);
    }

    public void setBackTitleRight(String title, String rightText, View.OnClickListener listener) {
        // This runs first so that rightTv exists before it is used.
        setBackTitle(title);
        rightTv.setText(rightText);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(listener);
    }

    /**
     * 从左边缘向右滑动关闭页面
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            float density = getResources().getDisplayMetrics().density;
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
                // Only gestures that start within 30dp of the left edge count. At density 3 that
                // is 90px.
                edgeDown = downX < 30 * density;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && edgeDown) {
                float dx = ev.getX() - downX;
                // The swipe needs more than 100dp of rightward travel, and that travel must also
                // exceed the vertical travel. At density 2 the threshold is 200px: dx 250 with dy
                // 40 closes the screen, while dx 150 does not.
                if (dx > 100 * density && dx > Math.abs(ev.getY() - downY)) {
                    finish();
                    // This consumes the up event so the view under the finger does not also
                    // receive it.
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
