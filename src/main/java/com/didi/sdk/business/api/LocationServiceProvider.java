package com.didi.sdk.business.api;

/** The location service's value types and callbacks. */
public interface LocationServiceProvider {

    /** A position in degrees. */
    class LatLng {
        /**
         * Degrees; the coordinate system is not recorded here.
         */
        public final double latitude;
        public final double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /** Told the city id found for the current position, or that none was found. */
    interface GetCityIdCallback {
        /**
         * The city id comes as a string.
         */
        void onSuccess(String cityId);

        /**
         * No reason is passed with the failure.
         */
        void onError();
    }
}
