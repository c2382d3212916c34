package com.didi.sdk.map.mappoiselect.widget;

/**
 * The departure marker's view; calls back when its marker settles.
 */
public class DepartureMarkerView {

    public interface MarkerCallback {
        void onCallback();
    }
}
