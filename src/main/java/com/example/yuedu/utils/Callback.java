/*
 * Single-method listener that hands a clicked view and its position to the implementer.
 */
package com.example.yuedu.utils;

import android.view.View;

/**
 * 点击回调
 */
public interface Callback {
    void ViewClick(View view, int position);
}
