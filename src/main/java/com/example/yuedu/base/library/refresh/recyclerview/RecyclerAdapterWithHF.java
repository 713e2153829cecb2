/*
 * Wraps another RecyclerView adapter and adds one footer row after its items. The footer's text
 * shows a load-more state. Positions before the footer pass straight through, so inner and outer
 * positions are the same. Every change the inner adapter reports is re-sent as a full data-set
 * change. The footer exists only while the state is not FOOTER_NONE, and setFooterState changes
 * the state and refreshes the whole list.
 */
package com.example.yuedu.base.library.refresh.recyclerview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 包装列表适配器，在末尾加一行加载更多的footer（由 PtrFrameLayout 控制）
 */
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Any state other than FOOTER_NONE adds the footer row, which makes the item count one higher.
     */
    public static final int FOOTER_NONE = 0;
    public static final int FOOTER_LOADING = 1;
    public static final int FOOTER_NO_MORE = 2;
    public static final int FOOTER_ERROR = 3;
    /**
     * Must differ from every view type the inner adapter returns, or the footer branches in
     * onCreateViewHolder and onBindViewHolder would not pick out the footer.
     */
    private static final int TYPE_FOOTER = -100;

    private RecyclerView.Adapter mAdapter;
    private int footerState = FOOTER_NONE;
    private View.OnClickListener retryListener;

    public RecyclerAdapterWithHF(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        // Each inner change becomes a full refresh, so the footer row is also rebound whenever the
        // inner items change.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置footer状态，FOOTER_ERROR 时点击footer调用 retry
     */
    public void setFooterState(int state, View.OnClickListener retry) {
        // The retry listener is stored for every state, but onBindViewHolder attaches it only when
        // the state is FOOTER_ERROR.
        footerState = state;
        retryListener = retry;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: with 10 inner items and FOOTER_LOADING the count is 11; with FOOTER_NONE it is
        // 10.
        return mAdapter.getItemCount() + (footerState == FOOTER_NONE ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The slot just past the last inner item is the footer; with 10 inner items that is
        // position 10. When the footer is hidden, getItemCount stops below this position, so it is
        // never asked for.
        if (position == mAdapter.getItemCount()) {
            return TYPE_FOOTER;
        }
        return mAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return mAdapter.onCreateViewHolder(parent, viewType);
        }
        // The footer is built in code as a full-width, centred TextView with 30 px of padding
        // above and below. The anonymous subclass is needed because ViewHolder is abstract.
        TextView footer = new TextView(parent.getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 30, 0, 30);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            mAdapter.onBindViewHolder(holder, position);
            return;
        }
        // Any state other than LOADING or NO_MORE shows the retry text. NONE never gets here
        // because it removes the row.
        TextView footer = (TextView) holder.itemView;
        if (footerState == FOOTER_LOADING) {
            footer.setText("正在加载...");
        } else if (footerState == FOOTER_NO_MORE) {
            footer.setText("没有更多了");
        } else {
            footer.setText("加载失败，点击重试");
        }
        // Cleared for non-error states so that a recycled footer cannot keep an old retry click.
        footer.setOnClickListener(footerState == FOOTER_ERROR ? retryListener : null);
    }
}
