package com.didi.map.outer.map;

import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the map renderer: draws nothing and keeps the markers added to it. */
public class DidiMap {
    private final List<Marker> markers = new ArrayList<>();

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(DMarker marker);

        boolean hundredfiftyeightyxzssxg(Marker marker);
    }

    public interface MapListener {
    }

    public static class ViewBounds {
    }
}
