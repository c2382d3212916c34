/*
 * Defines a navigation state in which every flag is false except isDismissed, so nothing is shown
 * or active, and it refuses every transition whatever the overlay argument is.
 */
package com.didi.nav.sdk.common.navstate;

import com.didi.nav.sdk.common.state.NavState;

public class MjoState extends NavState {


    @Override
    public int getStateId() {
        // Id 2; the name returned below is spelled "MJOState", so any lookup by name must use that
        // spelling.
        return 2;
    }

    @Override
    public boolean isMapShown() {
        return false;
    }

    @Override
    public boolean isNavigating() {
        return false;
    }

    @Override
    public boolean isNavActive() {
        return false;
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
        return true;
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
        return "MJOState";
    }

    @Override
    public boolean allowsTransition(boolean toOverlay) {
        // Returns false for both overlay and non-overlay targets.
        return false;
    }
}
