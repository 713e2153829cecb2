/*
 * Draws the handle that sits below-right of a character. getX and getY shift a point by the Left
 * and Top fields minus 5. getPath traces a square corner at the character's bottom-right and
 * rounds the rest with a 270° arc.
 */
package com.example.yuedu.Bean;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public class DefaultRightSlider extends Slider{

    @Override
    public float getX(float x) {
        return Left+x-5;
    }

    @Override
    public float getY(float y) {
        return Top+y-5;
    }

    /**
     * Returns null for a null char; otherwise it resets and reuses pathObj. Example: SliderWidth
     * 10, Right 100, Bottom 50 draws lines from (100,60) to (100,50) to (110,50). It then adds a
     * circle centred (110,60), running clockwise from its top back round to (100,60).
     */
    @Override
    public Path getPath(TxtChar charObj, Path pathObj) {
        if(charObj!=null)
        {
            pathObj.reset();
            pathObj.moveTo(charObj.Right, charObj.Bottom+SliderWidth);
            pathObj.lineTo(charObj.Right, charObj.Bottom);
            pathObj.lineTo(charObj.Right+SliderWidth, charObj.Bottom);
            //移动一个矩形，给出左上角和右下角，在这个矩形内画一个椭圆内切矩形,从起始-90度顺时针画到180度
            Rect oval = new Rect(charObj.Right, charObj.Bottom, charObj.Right+2*SliderWidth, charObj.Bottom+2*SliderWidth);
            // 得到一个圆的外切矩形的路径
            pathObj.addArc(new RectF(oval), -90, 270);
            return pathObj;
        }
        return null;
    }
}
