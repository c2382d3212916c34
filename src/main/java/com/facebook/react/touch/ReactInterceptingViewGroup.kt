package com.facebook.react.touch

/**
 * Interface for a ViewGroup that supports temporary interception of touch events via a
 * OnInterceptTouchEventListener. This listener will be called first on each touch event and will be
 * able to intercept each subsequent event for each pointer id individually.
 */
public interface ReactInterceptingViewGroup {
    /**
     * The listener gets first look at every touch event and can claim each pointer id separately.
     */
    public fun setOnInterceptTouchEventListener(listener: OnInterceptTouchEventListener)
}
