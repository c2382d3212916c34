package com.didi.sdk.business.core.hotmap.util;

import android.graphics.Color;

public final class ColorUtils {

    private static final int MAX_ALPHA = 255;

    private ColorUtils() { }

    /**
     * Set the alpha component of {@code color} to be {@code alpha}.
     */
    public static int withAlpha(String color, float alpha) {
        // Throws IllegalArgumentException from Color.parseColor when the string is not a
        // recognised colour.
        return withAlpha(Color.parseColor(color), alpha);
    }

    /**
     * Set the alpha component of {@code color} to be {@code alpha}.
     */
    public static int withAlpha(int color, float alpha) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // Scales a 0..1 fraction to 0..255 and truncates, so 0.5 gives 127, and anything outside
        // the range is clamped.
        int alphaInt = (int) (alpha * MAX_ALPHA);
        if (alphaInt < 0) {
            alphaInt = 0;
        } else if (alphaInt > MAX_ALPHA) {
            alphaInt = MAX_ALPHA;
        }
        return Color.argb(alphaInt, red, green, blue);
    }
}
