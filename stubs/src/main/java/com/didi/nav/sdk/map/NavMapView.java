package com.didi.nav.sdk.map;

import android.content.Context;

import com.didi.map.outer.map.MapView;

/** Stand-in for the nav UI SDK's map view: the renderer's view. */
public class NavMapView extends MapView {
    public NavMapView(Context context) {
        super(context);
    }
}
