package com.didi.sdk.map.mappoiselect.hpdeparturemarker;

import com.didi.sdk.map.mappoiselect.widget.DepartureMarkerView;

/**
 * The home page's departure marker: hands its settling to the callback set last.
 */
public class HpDepartureMarker {

    private DepartureMarkerView.MarkerCallback markerCallback;

    public void setMarkerCallback(DepartureMarkerView.MarkerCallback callback) {
        this.markerCallback = callback;
    }

    /** The marker settled on the map: the callback hears it. */
    public void onMarkerSettled() {
        if (markerCallback != null) {
            markerCallback.onCallback();
        }
    }
}
