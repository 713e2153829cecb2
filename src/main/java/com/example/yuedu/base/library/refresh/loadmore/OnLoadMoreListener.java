/*
 * One-method callback that asks its owner to fetch the next batch of items.
 */
package com.example.yuedu.base.library.refresh.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
