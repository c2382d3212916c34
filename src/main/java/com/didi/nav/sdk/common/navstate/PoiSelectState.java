/*
 * Answers the NavState queries with constants: navigation is active with assist enabled, but there
 * is no map, route, guidance or POI display, and the state is neither dismissed nor a main state.
 */
package com.didi.nav.sdk.common.navstate;

import com.didi.nav.sdk.common.state.NavState;

public class PoiSelectState extends NavState {

    @Override
    public boolean isRouteVisible() {
        return false;
    }

    @Override
    public boolean isNavigating() {
        return false;
    }

    @Override
    public boolean isNavActive() {
        return true;
    }

    @Override
    public boolean isMapShown() {
        return false;
    }

    @Override
    public boolean isDismissed() {
        return false;
    }

    @Override
    public boolean isAssistEnabled() {
        return true;
    }

    @Override
    public boolean isPoiVisible() {
        return false;
    }

    @Override
    public boolean isGuidanceActive() {
        return false;
    }

    @Override
    public boolean isMainState() {
        return false;
    }

    @Override
    public int getStateId() {
        // Id 4; code that tells states apart by flags alone cannot separate this state from ids 3
        // and 5, which return the same values.
        return 4;
    }

    @Override
    public String getName() {
        return "PoiSelectState";
    }

    @Override
    public boolean allowsTransition(boolean toOverlay) {
        // Blocks overlay transitions only.
        return !toOverlay;
    }
}
