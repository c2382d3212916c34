package com.didi.sdk.business.api;

/** The city the driver works in: its coordinate system (1 BD-09, 2 GCJ-02, else WGS-84) and location permission. */
public class CityInfo {

    /** Whether the city lets the app locate in the foreground and in the background. */
    public static class Permission {
        /**
         * The two flags are independent. Nothing here makes background imply enabled.
         */
        private final boolean enabled;
        private final boolean backgroundEnabled;

        public Permission(boolean enabled, boolean backgroundEnabled) {
            this.enabled = enabled;
            this.backgroundEnabled = backgroundEnabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isBackgroundEnabled() {
            return backgroundEnabled;
        }
    }

    private final int coordinateType;
    /**
     * May be null, because the constructor does not check it.
     */
    private final Permission permission;

    public CityInfo(int coordinateType, Permission permission) {
        this.coordinateType = coordinateType;
        this.permission = permission;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public Permission getPermission() {
        return permission;
    }
}
