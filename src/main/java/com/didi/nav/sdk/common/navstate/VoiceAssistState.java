/*
 * Supplies constant answers for a navigation state with assist enabled and navigation active,
 * while the map, route, guidance and POI flags are false and the state is neither dismissed nor a
 * main state.
 */
package com.didi.nav.sdk.common.navstate;

import com.didi.nav.sdk.common.state.NavState;

public class VoiceAssistState extends NavState {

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
        // Id 3 is one of three states with identical flags, so code that must tell them apart has
        // to compare ids or names.
        return 3;
    }

    @Override
    public String getName() {
        return "VoiceAssistState";
    }

    @Override
    public boolean allowsTransition(boolean toOverlay) {
        // A true toOverlay argument yields false, and a false one yields true.
        return !toOverlay;
    }
}
