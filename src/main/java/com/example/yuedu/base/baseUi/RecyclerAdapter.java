/*
 * Generic list adapter whose positions are an optional single header followed either by the data
 * items or, when the list is empty and a state was set, by one placeholder row. Subclasses bind
 * data rows and pick their layout. The adapter itself handles the header, the built-in empty text
 * and a caller-supplied error view, and it reports clicks by data index rather than adapter
 * position. The list is held by reference, so changes to it need a notify call to show.
 */
package com.example.yuedu.base.baseUi;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 通用列表适配器：数据、头部、空数据/错误占位
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Negative ids keep the special rows apart from data rows, which always use type 0.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_EMPTY = -2;
    private static final int TYPE_ERROR = -3;

    private List<T> mItems;
    private View mHeaderView;
    private View mErrorView;
    private boolean mLoadEmpty;
    private OnItemClickListener mListener;

    public RecyclerAdapter(List<T> items) {
        mItems = items;
    }

    protected abstract void bindData(RecyclerViewHolder holder, T item, int dataIndex);

    protected abstract int getLayoutIdType(int viewType);

    public List<T> getmItems() {
        return mItems;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    /**
     * 列表为空时显示“暂无数据”
     */
    public void setLoadEmpty() {
        mLoadEmpty = true;
        // The empty and error states exclude each other, and setting one clears the other.
        mErrorView = null;
    }

    /**
     * 列表为空时显示错误view
     */
    public void setLoadError(View errorView) {
        mErrorView = errorView;
        mLoadEmpty = false;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    private boolean showState() {
        // If the list is empty but neither state was set, no placeholder shows and only the
        // header, if any, is counted.
        return mItems.isEmpty() && (mLoadEmpty || mErrorView != null);
    }

    @Override
    public int getItemCount() {
        // For example, a header plus 5 items gives 6. A header plus an empty list in a state gives
        // 2, and with no state it gives 1.
        return headerCount() + (showState() ? 1 : mItems.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        if (showState()) {
            return mErrorView != null ? TYPE_ERROR : TYPE_EMPTY;
        }
        // All data rows share type 0, so getLayoutIdType is only ever asked for 0.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            view = mHeaderView;
        } else if (viewType == TYPE_ERROR) {
            view = mErrorView;
        } else if (viewType == TYPE_EMPTY) {
            TextView empty = new TextView(parent.getContext());
            empty.setText("暂无数据");
            empty.setGravity(Gravity.CENTER);
            empty.setPadding(0, 120, 0, 120);
            view = empty;
        } else {
            return new RecyclerViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(getLayoutIdType(viewType), parent, false));
        }
        // Header and error views may arrive without layout params, so full width and wrap height
        // are supplied to let the RecyclerView measure them.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // Header and placeholder rows have nothing to bind.
        if (getItemViewType(position) != 0) {
            return;
        }
        // With a header present, position 1 maps to item 0.
        final int dataIndex = position - headerCount();
        bindData(holder, mItems.get(dataIndex), dataIndex);
        // The click listener is replaced on every bind, so a click reports the data index from
        // that row's latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, dataIndex);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int dataIndex);
    }
}
