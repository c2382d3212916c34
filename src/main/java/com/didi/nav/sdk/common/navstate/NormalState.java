/*
 * Reports the default navigation state with id 0: the map, route, guidance, POI and assist flags
 * are all enabled, it counts as a main state, and it is open to every transition.
 */
package com.didi.nav.sdk.common.navstate;

import com.didi.nav.sdk.common.state.NavState;

public class NormalState extends NavState {

    @Override
    public int getStateId() {
        return 0;
    }

    @Override
    public boolean isMapShown() {
        return true;
    }

    @Override
    public boolean isNavigating() {
        return true;
    }

    @Override
    public boolean isNavActive() {
        return true;
    }

    @Override
    public boolean isRouteVisible() {
        return true;
    }

    @Override
    public boolean isGuidanceActive() {
        return true;
    }

    @Override
    public boolean isDismissed() {
        // Follows the inherited isOverlay() flag inversely: a non-overlay instance is dismissed,
        // while an overlay instance is not.
        return !isOverlay();
    }

    @Override
    public boolean isPoiVisible() {
        return true;
    }

    @Override
    public boolean isAssistEnabled() {
        return true;
    }

    @Override
    public boolean isMainState() {
        return true;
    }

    @Override
    public String getName() {
        return "NormalState";
    }

    @Override
    public boolean allowsTransition(boolean toOverlay) {
        // Accepts both overlay and non-overlay targets.
        return true;
    }
}
