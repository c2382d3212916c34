package com.didi.sdk.business.api;

/** Map coordinates. */
public final class Coordinates {

    private Coordinates() {
    }

    /** A point: latitude and longitude in degrees. */
    public static final class Point {
        /**
         * No range check: values outside -90..90 and -180..180 are kept as given.
         */
        public final double lat;
        public final double lng;

        public Point(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }
}
