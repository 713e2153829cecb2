/*
 * A character variant with type code 3. Its colour is read from a shared static on every call, so
 * reassigning DefaultTextColor recolours all instances.
 */
package com.example.yuedu.Bean;

import android.graphics.Color;

public class EnChar extends TxtChar {

    public static int DefaultTextColor = Color.parseColor("#45a1cd");

    public EnChar(char text) {
        super(text);
    }

    @Override
    public int getTextColor()
    {
        return DefaultTextColor;
    }

    @Override
    public int getCharType() {
        return 3;
    }
}
