/*
 * Draws the handle that sits below-left of a character. getX and getY shift a point by the Right
 * and Top fields with a 5-unit nudge. getPath draws a round drop whose square corner touches the
 * character's bottom-left corner.
 */
package com.example.yuedu.Bean;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public class DefaultLeftSlider extends Slider{

    @Override
    public float getX(float x) {
        return Right+x+5;
    }

    @Override
    public float getY(float y) {
        return Top+y-5;
    }


    /**
     * Returns null for a null char and leaves pathObj untouched. Otherwise it resets and refills
     * the given Path. Example: SliderWidth 10, Left 100, Bottom 50 gives a circle centred (90,60)
     * with radius 10. The arc runs clockwise 270° from (100,60) to (90,50), then a line closes
     * back to (100,50).
     */
    @Override
    public Path getPath(TxtChar charObj, Path pathObj) {
        if(charObj!=null)
        {
            pathObj.reset();
            pathObj.moveTo(charObj.Left, charObj.Bottom);
            pathObj.lineTo(charObj.Left, charObj.Bottom+SliderWidth);
            //移动一个矩形，给出左上角和右下角，在这个矩形内画一个椭圆内切矩形
            Rect oval = new Rect(charObj.Left-SliderWidth*2, charObj.Bottom, charObj.Left, charObj.Bottom+2*SliderWidth);
            // 得到一个圆的外切矩形的路径
            pathObj.addArc(new RectF(oval), 0, 270);
            pathObj.lineTo(charObj.Left, charObj.Bottom);
            return pathObj;
        }
        return null;
    }
}
