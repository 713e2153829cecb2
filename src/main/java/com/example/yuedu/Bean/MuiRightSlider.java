/*
 * Draws the pin-shaped handle that hangs below a character's bottom-right corner. getX adds Left
 * plus 5 and getY adds Bottom plus 5. getPath mirrors the left pin: a line down to a circle under
 * the character, an arc around it, then a line back.
 */
package com.example.yuedu.Bean;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public class MuiRightSlider extends Slider{

    @Override
    public float getX(float x) {
        return Left+x+5;
    }

    @Override
    public float getY(float y) {
        return Bottom+y+5;
    }

    /**
     * Returns null for a null char; otherwise it resets pathObj. Example: SliderWidth 10, Right
     * 100, Bottom 50 gives X=8 and Y=15. The line runs (100,50) to (108,65). The arc is a circle
     * centred (100,70) with radius 10, swept 240° from -30° round to 210°. The path then closes
     * back to (100,50).
     */
    @Override
    public Path getPath(TxtChar charObj, Path pathObj) {
        if(charObj!=null)
        {
            int X = (int) (Math.cos(Math.toRadians(30)) * SliderWidth);
            int Y = SliderWidth * 3 / 2;
            pathObj.reset();
            pathObj.moveTo(charObj.Right, charObj.Bottom);
            pathObj.lineTo(charObj.Right+X, charObj.Bottom+Y);
            //移动一个矩形，给出左上角和右下角，在这个矩形内画一个椭圆内切矩形
            Rect oval = new Rect(charObj.Right-SliderWidth, charObj.Bottom+SliderWidth, charObj.Right+SliderWidth, charObj.Bottom+SliderWidth*3);
            // 得到一个圆的外切矩形的路径
            pathObj.addArc(new RectF(oval), -30, 240);
            pathObj.lineTo(charObj.Right, charObj.Bottom);
            return pathObj;
        }
        return null;
    }
}
