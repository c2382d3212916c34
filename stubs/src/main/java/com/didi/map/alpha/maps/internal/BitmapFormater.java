package com.didi.map.alpha.maps.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the map renderer's bitmap maker (no registry serves it): draws the drawable resource
 * it was given into a bitmap.
 */
public class BitmapFormater {
    private final int type;
    private int resourceId;

    public BitmapFormater(int type) {
        this.type = type;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The resource drawn at its own size (1 px where it has none); null without a context or resource. */
    public Bitmap getBitmap(Context context) {
        Drawable drawable = context == null || resourceId == 0 ? null : ContextCompat.getDrawable(context, resourceId);
        if (drawable == null) {
            return null;
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
