/*
 * A character cell on a page whose public edge fields are set directly by callers. Its colour and
 * type are fixed constants.
 */
package com.example.yuedu.Bean;

import android.graphics.Color;

/**
 * 页面上的一个字符及其位置，类型 1（普通文字）
 */
public class TxtChar {

    public int Left;
    public int Right;
    public int Top;
    public int Bottom;

    public TxtChar(char chardata) {
    }

    public int getTextColor() {
        return Color.BLACK;
    }

    public int getCharType() {
        return 1;
    }
}
