package com.didi.map.outer.map;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the map renderer's view: an empty frame over a {@link DidiMap}. */
public class MapView extends FrameLayout {
    private final DidiMap map = new DidiMap();

    public MapView(Context context) {
        super(context);
    }

    public DidiMap getMap() {
        return map;
    }
}
