/*
 * A frame that places a text header at its top and treats its first other child as the content,
 * moving the content down to reveal the header during a pull. A downward drag past the touch slop
 * is taken from the content when the PtrHandler allows it. Releasing after pulling at least the
 * header height starts a refresh, which lasts until refreshComplete is called. For RecyclerView
 * content it also watches scrolling and asks the OnLoadMoreListener for the next page when the
 * last item shows. It reports the paging state through the footer of a RecyclerAdapterWithHF
 * adapter.
 */
package com.example.yuedu.base.library.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.yuedu.base.library.refresh.loadmore.OnLoadMoreListener;
import com.example.yuedu.base.library.refresh.recyclerview.RecyclerAdapterWithHF;

/**
 * 下拉刷新 + 上拉加载更多，包裹一个内容view（RecyclerView）
 */
public class PtrFrameLayout extends FrameLayout {

    private final TextView mHeader;
    /**
     * This is 50dp in pixels. It is both the header's height and the pull distance needed to start
     * a refresh.
     */
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private View mContent;
    private PtrHandler mPtrHandler;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoadMoreEnable;
    private boolean mHasMore;
    private boolean mLoadingMore;
    /**
     * The Y position of the last down event; both touch handlers measure the pull from it.
     */
    private float mDownY;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = (int) (50 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setVisibility(INVISIBLE);
        // mHeader is assigned before this addView so that onViewAdded recognises it and does not
        // take it as the content.
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the first non-header child becomes the content; any later children are ignored.
        if (mContent != null || child == mHeader) {
            return;
        }
        mContent = child;
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // mHasMore starts false, so no scroll-triggered load happens until
                    // loadMoreComplete(true) has been called.
                    if (mLoadMoreEnable && mHasMore && !mLoadingMore && isLastVisible(recyclerView)) {
                        loadMore();
                    }
                }
            });
        }
    }

    private boolean isLastVisible(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm == null || lm.getChildCount() == 0) {
            return false;
        }
        // This is true when the last attached child is the last adapter item. With 20 items, a
        // last visible position of 19 qualifies.
        return lm.getPosition(lm.getChildAt(lm.getChildCount() - 1)) >= lm.getItemCount() - 1;
    }

    private void loadMore() {
        if (mOnLoadMoreListener != null) {
            // This is set before calling out so that further scroll events do not request the same
            // page again. loadMoreComplete or setErrorData clears it.
            mLoadingMore = true;
            mOnLoadMoreListener.loadMore();
        }
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    private boolean canRefresh() {
        return !mRefreshing && mPtrHandler != null && mPtrHandler.checkCanDoRefresh(this, mContent, mHeader);
    }

    private void setOffset(float offset) {
        mContent.setTranslationY(offset);
        // The header stays at the top of the frame, so translating the content by up to
        // mHeaderHeight uncovers it.
        mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
    }

    /**
     * 显示刷新头并开始刷新
     */
    public void autoRefresh() {
        if (canRefresh()) {
            mRefreshing = true;
            mHeader.setText("正在刷新...");
            // This holds the content down by the full header height for as long as the refresh
            // runs.
            setOffset(mHeaderHeight);
            mPtrHandler.onRefreshBegin(this);
        }
    }

    public void refreshComplete() {
        mRefreshing = false;
        setOffset(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Only a downward move beyond the slop, while a refresh may start, is taken from the
            // child; every other move stays with the content.
            return ev.getY() - mDownY > mTouchSlop && canRefresh();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            // While refreshing, every touch reaching this view is consumed and the offset is left
            // unchanged.
            return true;
        }
        // The pull moves at half the finger's travel. With a 50dp header at density 2 (100px), a
        // 240px drag gives an offset of 120, which arms the refresh.
        float offset = Math.max(0, (ev.getY() - mDownY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mHeader.setText(offset >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
                setOffset(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The content snaps back first; autoRefresh then sets the offset to the header
                // height if a refresh starts.
                setOffset(0);
                if (offset >= mHeaderHeight) {
                    autoRefresh();
                }
                break;
        }
        return true;
    }

    /**
     * 列表有数据后开启/关闭加载更多
     */
    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        if (!enable) {
            setFooter(RecyclerAdapterWithHF.FOOTER_NONE);
        }
    }

    /**
     * 一页加载完成，hasMore 是否还有下一页
     */
    public void loadMoreComplete(boolean hasMore) {
        mLoadingMore = false;
        mHasMore = hasMore;
        // With load-more disabled the footer is left in the hidden state that
        // setLoadMoreEnable(false) set.
        if (mLoadMoreEnable) {
            setFooter(hasMore ? RecyclerAdapterWithHF.FOOTER_LOADING : RecyclerAdapterWithHF.FOOTER_NO_MORE);
        }
    }

    /**
     * 加载更多失败，footer 点击重试
     */
    public void setErrorData() {
        mLoadingMore = false;
        // Clearing mHasMore stops scroll-triggered loads, so only a footer click retries.
        mHasMore = false;
        setFooter(RecyclerAdapterWithHF.FOOTER_ERROR);
    }

    /**
     * 隐藏 footer
     */
    public void loadComplete() {
        setFooter(RecyclerAdapterWithHF.FOOTER_NONE);
    }

    private void setFooter(int state) {
        // This does nothing unless the content is a RecyclerView whose adapter is a
        // RecyclerAdapterWithHF.
        if (mContent instanceof RecyclerView
                && ((RecyclerView) mContent).getAdapter() instanceof RecyclerAdapterWithHF) {
            ((RecyclerAdapterWithHF) ((RecyclerView) mContent).getAdapter()).setFooterState(state, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click shows the loading footer and requests the next page through
                    // loadMore, even after mHasMore was cleared.
                    setFooter(RecyclerAdapterWithHF.FOOTER_LOADING);
                    loadMore();
                }
            });
        }
    }
}
