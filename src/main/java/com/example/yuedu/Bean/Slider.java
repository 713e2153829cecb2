/*
 * Abstract base for the four handle shapes in this package. Subclasses read the shared Left,
 * Right, Top, Bottom and SliderWidth fields to map a point in getX and getY and to rebuild a Path
 * around a TxtChar. Every int field starts at 0 until assigned.
 */
package com.example.yuedu.Bean;

import android.graphics.Path;

public abstract class Slider {
    /**
     * 是否在文字下面
     */
    public Boolean ShowBellow = true;
    /**
     * 左边
     */
    public int Left;
    /**
     * 右边
     */
    public int Right;
    /**
     * 上面
     */
    public int Top;
    /**
     * 底部
     */
    public int Bottom;
    /**
     * 大小
     */
    public int SliderWidth;


    /**
     * 滑块的 X 坐标
     */
    public abstract float getX(float x);

    /**
     * 滑块的 Y 坐标
     */
    public abstract float getY(float y);

    /**
     * 定义滑块的形状
     */
    public abstract Path getPath(TxtChar charObj, Path pathObj) ;

    /**
     * Prints ShowBellow and the four edges but leaves out SliderWidth.
     */
    @Override
    public String toString() {
        return "Slider{" +
                "ShowBellow=" + ShowBellow +
                ", Left=" + Left +
                ", Right=" + Right +
                ", Top=" + Top +
                ", Bottom=" + Bottom +
                '}';
    }
}
