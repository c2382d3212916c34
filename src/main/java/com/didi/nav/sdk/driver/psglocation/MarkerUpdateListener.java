/*
 * Animator update listener that holds its marker only through a weak reference, so the animation
 * does not keep the marker alive; getMarker returns null once the marker is collected.
 */
package com.didi.nav.sdk.driver.psglocation;

import android.animation.ValueAnimator;

import com.didi.map.outer.model.Marker;

import java.lang.ref.WeakReference;

public class MarkerUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    WeakReference<Marker> marker;

    MarkerUpdateListener(Marker marker) {
        this.marker = new WeakReference<>(marker);
    }

    public Marker getMarker() {
        return marker != null ? marker.get() : null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }
}
