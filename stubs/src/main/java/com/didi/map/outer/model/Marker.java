package com.didi.map.outer.model;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;

/** Stand-in for the map renderer: a marker added to the map; a click is handed to its listener. */
public class Marker extends DMarker {
    private final MarkerOptions options;
    private DidiMap.OnMarkerClickListener clickListener;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    /** setOnClickListener */
    public void hundredfiftyeightyxzssxg(DidiMap.OnMarkerClickListener listener) {
        this.clickListener = listener;
    }

    public boolean performClick() {
        return clickListener != null && clickListener.onMarkerClick(this);
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
