/*
 * A character variant with type code 2. Its colour is read from a shared static on every call, so
 * reassigning DefaultTextColor recolours all instances.
 */
package com.example.yuedu.Bean;

import android.graphics.Color;

public class NumChar extends TxtChar {

    public static int DefaultTextColor =Color.parseColor("#45a1cf");

    public NumChar(char text) {
        super(text);
    }

    @Override
    public int getTextColor()
    {
        return DefaultTextColor;
    }

    @Override
    public int getCharType() {
        return 2;
    }
}
