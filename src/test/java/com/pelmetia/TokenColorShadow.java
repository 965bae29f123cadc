package com.pelmetia;

import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The agreement texts are coloured from hidden strings, which the string stand-in leaves as opaque
 * tokens (hex#N / b64#N) that Color.parseColor refuses. For the tests, a token reads as one colour.
 */
@Implements(Color.class)
public class TokenColorShadow {

    @Implementation
    protected static int parseColor(String color) {
        if (color.startsWith("hex#") || color.startsWith("b64#")) {
            return 0xFF1E88E5;
        }
        long value = Long.parseLong(color.substring(1), 16);
        return (int) (color.length() == 7 ? value | 0xFF000000L : value);
    }
}
