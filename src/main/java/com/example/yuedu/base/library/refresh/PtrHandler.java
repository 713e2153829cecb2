/*
 * Contract a PtrFrameLayout uses to ask whether a pull may start a refresh, and to report when a
 * refresh has begun.
 */
package com.example.yuedu.base.library.refresh;

import android.view.View;

public interface PtrHandler {

    /**
     * 是否可以下拉刷新
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /**
     * 开始刷新
     */
    void onRefreshBegin(PtrFrameLayout frame);
}
