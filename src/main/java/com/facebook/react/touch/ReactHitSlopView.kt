package com.facebook.react.touch

import android.graphics.Rect

/**
 * A rect object specifying the hit slop
 * to apply for this view during touch dispatching.
 *
 *
 * Extending replacement for the getHitRect method for view that extends it.
 */
public interface ReactHitSlopView {
    /**
     * A null value leaves the view's ordinary hit rect in effect during touch dispatch.
     */
    public val hitSlopRect: Rect?
}
