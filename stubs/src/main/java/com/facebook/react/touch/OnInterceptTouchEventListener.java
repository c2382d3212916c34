// Stand-in for React Native's touch-intercept listener (see bridge/ReadableMap).
package com.facebook.react.touch;

import android.view.MotionEvent;
import android.view.ViewGroup;

public interface OnInterceptTouchEventListener {
    boolean onInterceptTouchEvent(ViewGroup view, MotionEvent event);
}
