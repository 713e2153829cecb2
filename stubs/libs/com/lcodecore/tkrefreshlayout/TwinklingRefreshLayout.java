// Stand-in for the TwinklingRefreshLayout library (not served by any registry): only what this app calls.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 包住一个可滚动子 View:子 View 在顶部时下拉回调 onRefresh,在底部时上拉回调 onLoadMore。
 * 刷新中 header 处于 activated 状态。
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private static final int THRESHOLD = 60; // 拉动超过这么多 px 才触发
    private final int mSlop;
    private View mHeader, mFooter;
    private RefreshListenerAdapter mListener;
    private boolean mEnableLoadmore = true, mBusy;
    private float mDownY;
    private int mMode; // 1 下拉, -1 上拉, 0 无

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View header) {
        mHeader = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        show(header, false);
    }

    public void setBottomView(View footer) {
        mFooter = footer;
        addView(footer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        show(footer, false);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    private void startRefresh() {
        mBusy = true;
        show(mHeader, true);
        if (mHeader != null) mHeader.setActivated(true);
        child().setTranslationY(mHeader != null ? mHeader.getHeight() : THRESHOLD);
        mListener.onRefresh(this);
    }

    private void startLoadMore() {
        mBusy = true;
        show(mFooter, true);
        child().setTranslationY(mFooter != null ? -mFooter.getHeight() : -THRESHOLD);
        mListener.onLoadMore(this);
    }

    public void finishRefreshing() {
        reset();
    }

    public void finishLoadmore() {
        reset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mMode = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mMode = mode(ev.getY() - mDownY);
        }
        return mMode != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mMode == 0) mMode = mode(dy);
                if (mMode != 0) {
                    child().setTranslationY(mMode > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                    show(mMode > 0 ? mHeader : mFooter, true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int mode = mMode;
                mMode = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && mode * dy > THRESHOLD) {
                    if (mode > 0) startRefresh();
                    else startLoadMore();
                } else if (!mBusy) {
                    reset();
                }
                break;
        }
        return true;
    }

    // 根据拉动方向和子 View 能否继续滚动决定是否接管
    private int mode(float dy) {
        if (mBusy || mListener == null) return 0;
        if (dy > mSlop && !child().canScrollVertically(-1)) return 1;
        if (dy < -mSlop && mEnableLoadmore && !child().canScrollVertically(1)) return -1;
        return 0;
    }

    private View child() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != mHeader && v != mFooter) return v;
        }
        return null;
    }

    private void reset() {
        mBusy = false;
        // Content snaps straight back to its place here, while the library animates the header and
        // content back when a refresh or load ends.
        child().setTranslationY(0);
        if (mHeader != null) mHeader.setActivated(false);
        show(mHeader, false);
        show(mFooter, false);
    }

    private static void show(View v, boolean on) {
        if (v != null) v.setVisibility(on ? VISIBLE : INVISIBLE);
    }
}
