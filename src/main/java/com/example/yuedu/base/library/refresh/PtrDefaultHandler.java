/*
 * Partial PtrHandler that allows a pull-to-refresh only when the content cannot scroll further up.
 * canScrollVertically(-1) is false exactly at the top, and subclasses still supply onRefreshBegin.
 */
package com.example.yuedu.base.library.refresh;

import android.view.View;

/**
 * 内容滚动到顶部时才能下拉刷新
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
