/*
 * Describes one fixed navigation state for the shared NavState contract: every query returns a
 * constant, with the map shown and navigation active but no route, guidance, POI or assist
 * features, and it is not counted as a main state.
 */
package com.didi.nav.sdk.common.navstate;

import com.didi.nav.sdk.common.state.NavState;

public class BigViewState extends NavState {


    @Override
    public int getStateId() {
        // Id 1 is distinct from the ids 0 and 2 through 6 used by the other navstate classes here.
        return 1;
    }

    @Override
    public boolean isMapShown() {
        return true;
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
    public boolean isRouteVisible() {
        return false;
    }

    @Override
    public boolean isGuidanceActive() {
        return false;
    }

    @Override
    public boolean isDismissed() {
        return false;
    }

    @Override
    public boolean isPoiVisible() {
        return false;
    }

    @Override
    public boolean isAssistEnabled() {
        return false;
    }

    @Override
    public boolean isMainState() {
        return false;
    }

    @Override
    public String getName() {
        return "BigViewState";
    }

    @Override
    public boolean allowsTransition(boolean toOverlay) {
        // Permits a transition only when toOverlay is false.
        return !toOverlay;
    }
}
