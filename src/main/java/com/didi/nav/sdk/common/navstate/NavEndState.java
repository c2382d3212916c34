/*
 * Reports a navigation state with every feature flag true that counts as a main state; only its
 * dismissal depends on the overlay status inherited from NavState, and it accepts any transition.
 */
package com.didi.nav.sdk.common.navstate;

import com.didi.nav.sdk.common.state.NavState;

public class NavEndState extends NavState {

    @Override
    public boolean isNavigating() {
        return true;
    }

    @Override
    public boolean isNavActive() {
        return true;
    }

    @Override
    public boolean isMapShown() {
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
        // Dismissed exactly when isOverlay() is false, so an overlaid instance reports that it is
        // not dismissed.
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
    public int getStateId() {
        // Id 6; apart from this id and the name, its answers match those of NormalState.
        return 6;
    }

    @Override
    public String getName() {
        return "NavEndState";
    }

    @Override
    public boolean allowsTransition(boolean toOverlay) {
        return true;
    }
}
