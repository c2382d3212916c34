package com.didi.nav.sdk.common.state;

/**
 * Stand-in for the nav UI SDK's page state: what a state shows, and whether it was entered as an
 * overlay over another state.
 */
public abstract class NavState {
    private boolean overlay;

    public void setOverlay(boolean overlay) {
        this.overlay = overlay;
    }

    public boolean isOverlay() {
        return overlay;
    }

    public abstract int getStateId();

    public abstract boolean isMapShown();

    public abstract boolean isNavigating();

    public abstract boolean isNavActive();

    public abstract boolean isRouteVisible();

    public abstract boolean isGuidanceActive();

    public abstract boolean isDismissed();

    public abstract boolean isPoiVisible();

    public abstract boolean isAssistEnabled();

    public abstract boolean isMainState();

    public abstract String getName();

    public abstract boolean allowsTransition(boolean toOverlay);
}
