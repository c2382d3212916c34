/*
 * Applies a Bitmap to an IconOverlay, exposes an icon URL string, and offers a release method.
 */
package com.didi.common.map.delegate;

import android.graphics.Bitmap;

import com.didi.common.map.model.IconOverlay;

public interface IconDelegate {
    void applyIcon(Bitmap bitmap, IconOverlay overlay);

    void release();

    String getIconUrl();
}
