/*
 * Receives start, stop, pause and resume transitions, plus tagged route lists for traffic changes
 * and for route changes.
 */
package com.didi.common.navigation.callback.navi;

import com.didi.common.navigation.data.NavRoute;

import java.util.ArrayList;

public interface RouteStatusListener {

    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onTrafficUpdate(ArrayList<NavRoute> routes, String tag);

    void onRouteUpdate(ArrayList<NavRoute> routes, String tag);
}
