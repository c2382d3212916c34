package com.didi.sdk.business.api;

/** The location contracts: a fix, its listeners and the locate start/stop listeners. */
public interface LocationApi {

    /** One position fix. Coordinate types: 1 BD-09, 2 GCJ-02, 4 WGS-84. */
    interface LocationInfo {
        /**
         * The underlying fix object; its type is not fixed here, so check it before casting.
         */
        Object getRawLocation();

        double getLatitude();

        double getLongitude();

        float getAccuracy();

        double getAltitude();

        float getBearing();

        /**
         * Wall-clock time, which can jump. Compare fix ages with getElapsedTime instead.
         */
        long getTime();

        /** Milliseconds since boot when the fix was taken. */
        long getElapsedTime();

        String getProvider();

        int getCoordinateType();

        float getSpeed();

        String getSourceName();

        boolean isGpsLocation();
    }

    /** Why locating failed. */
    interface LocateStatus {
        int getErrorCode();
    }

    interface LocationListener {
        void onLocationChanged(LocationInfo location);

        /**
         * The status comes with a LocateStatus whose error code tells why locating failed.
         */
        void onLocateStatusChanged(int status, LocateStatus locateStatus);

        void onEvent(String event, int success, String info);
    }

    /** Told when locating starts and stops. */
    interface LocateStatusListener {
        /**
         * Called when locating starts; stop is called when it stops.
         */
        void start();

        void stop();
    }
}
