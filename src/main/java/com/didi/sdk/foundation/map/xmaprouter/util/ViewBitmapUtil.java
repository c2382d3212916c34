package com.didi.sdk.foundation.map.xmaprouter.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a view into a bitmap for use as a marker icon.
 */
public class ViewBitmapUtil {

    /**
     * Measures and lays out the view at its wrapped size, then draws it; null for a null view or
     * one with no size.
     */
    public static Bitmap getBitmapFromView(View view) {
        if (view == null) {
            return null;
        }
        // UNSPECIFIED lets the view report its own wrapped size, with no limit from a parent.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        // Bitmap.createBitmap throws on a zero or negative width or height, hence the early null.
        if (width <= 0 || height <= 0) {
            return null;
        }
        // A layout pass is needed before draw so the view and its children get their bounds.
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
