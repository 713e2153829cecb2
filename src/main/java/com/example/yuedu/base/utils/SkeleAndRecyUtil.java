/*
 * Static helpers that set a RecyclerView's layout manager or attach a skeleton placeholder screen.
 * Each layout helper replaces any layout manager already set on the view. The skeleton helpers
 * return the SkeletonScreen that the caller keeps so it can hide the placeholder later.
 */
package com.example.yuedu.base.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

/**
 * RecyclerView 布局管理器和骨架屏
 */
public class SkeleAndRecyUtil {

    //竖向列表
    public static void setRyLayoutManagerVer(RecyclerView recyclerView, Context context) {
        // Passing false for reverseLayout keeps item 0 at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    }

    //横向列表
    public static void setRyLayoutManagerHor(RecyclerView recyclerView, Context context) {
        // Horizontal and not reversed, so item 0 sits at the left edge in left-to-right layouts.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }

    //网格,spanCount 列
    public static void setRyLaSpanCount(RecyclerView recyclerView, Context context, int spanCount) {
        // This GridLayoutManager constructor lays items out vertically; spanCount must be at least
        // 1, or GridLayoutManager throws IllegalArgumentException.
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
    }

    //列表骨架屏:先显示 count 行 layoutRes,hide() 后显示 adapter
    public static SkeletonScreen setSkeleUtils(RecyclerView recyclerView, RecyclerView.Adapter adapter, int layoutRes, int count) {
        // Placeholder rows use layoutRes, and count sets how many rows show before the real
        // adapter appears.
        return Skeleton.bind(recyclerView, adapter, layoutRes, count);
    }

    //普通 View(如 MyGridView)骨架屏
    public static SkeletonScreen setSkeleGridUtils(View view, int layoutRes) {
        // For a plain View, with no adapter: the view is covered by a single layoutRes
        // placeholder.
        return Skeleton.bind(view, layoutRes);
    }
}
