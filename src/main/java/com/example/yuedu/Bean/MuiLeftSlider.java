/*
 * Draws the pin-shaped handle that sits above a character's top-left corner. getX and getY add the
 * Right and Top fields to a point, then subtract 5 from each. getPath traces a line up to a circle
 * above the character, arcs around it, and returns to the corner.
 */
package com.example.yuedu.Bean;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public class MuiLeftSlider extends Slider{

    @Override
    public float getX(float x) {
        return Right+x-5;
    }

    @Override
    public float getY(float y) {
        return Top+y-5;
    }


    /**
     * Returns null for a null char; otherwise it resets pathObj. Example: SliderWidth 10, Left
     * 100, Top 50 gives X=(int)8.66=8 and Y=15. The line runs (100,50) to (92,35). The arc is a
     * circle centred (100,30) with radius 10, swept 240° from 150° round to 30°. The path then
     * closes back to (100,50).
     */
    @Override
    public Path getPath(TxtChar charObj, Path pathObj) {
        if(charObj!=null)
        {
            int X = (int) (Math.cos(Math.toRadians(30)) * SliderWidth);
            int Y = SliderWidth * 3 / 2;
            pathObj.reset();
            pathObj.moveTo(charObj.Left, charObj.Top);
            pathObj.lineTo(charObj.Left-X, charObj.Top-Y);
            //移动一个矩形，给出左上角和右下角，在这个矩形内画一个椭圆内切矩形
            Rect oval = new Rect(charObj.Left-SliderWidth, charObj.Top-SliderWidth*3, charObj.Left+SliderWidth, charObj.Top-SliderWidth);
            // 得到一个圆的外切矩形的路径
            pathObj.addArc(new RectF(oval), 150, 240);
            pathObj.lineTo(charObj.Left, charObj.Top);
            return pathObj;
        }
        return null;
    }
}
