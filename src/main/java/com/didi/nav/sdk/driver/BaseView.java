package com.didi.nav.sdk.driver;

import com.didi.map.outer.map.MapView;

/**
 * A driver navigation page view: a nav SDK view that shows a map.
 */
public interface BaseView<T> extends com.didi.nav.sdk.common.BaseView<T> {
    /**
     * Every driver page view has to expose the map it shows.
     */
    MapView getMapView();
}
