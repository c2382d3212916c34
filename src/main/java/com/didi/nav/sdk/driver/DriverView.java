/*
 * Base view contract for driver scenes, exposing the map view, context and shared environment.
 */
package com.didi.nav.sdk.driver;

import android.content.Context;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.NavSdk;

public interface DriverView<T> extends com.didi.nav.sdk.common.BaseView<T> {

    MapView getMapView();

    Context getContext();

    NavSdk.Environment getEnvironment();
}
