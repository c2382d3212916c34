package com.didi.sdk.util;

import android.content.Context;

/**
 * Screen density helpers.
 */
public class DisplayUtils {

    /** The display's density: pixels per density-independent pixel. */
    public static float getScale(Context context) {
        // Multiply a dp value by this to get pixels: 2.0 × 8dp = 16px.
        return context.getResources().getDisplayMetrics().density;
    }
}
