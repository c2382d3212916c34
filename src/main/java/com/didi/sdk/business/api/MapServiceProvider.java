package com.didi.sdk.business.api;

import android.content.Context;

/** The map service's value types. */
public interface MapServiceProvider {

    /** A place: its position, name and city. */
    class Poi {
        /**
         * Degrees.
         */
        public final double lat;
        public final double lng;
        public final String name;
        public final String cityId;

        /**
         * All fields are final; a changed place means a new Poi.
         */
        public Poi(double lat, double lng, String name, String cityId) {
            this.lat = lat;
            this.lng = lng;
            this.name = name;
            this.cityId = cityId;
        }

        /**
         * Getters return the public fields for callers that use accessors.
         */
        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }

        public String getCityId() {
            return cityId;
        }
    }

    /** A destination to navigate to. */
    class NavInfo {
        public final double lat;
        public final double lng;
        public final String title;

        /**
         * All fields are final and set once here.
         */
        public NavInfo(double lat, double lng, String title) {
            this.lat = lat;
            this.lng = lng;
            this.title = title;
        }
    }

    /** What the navigation starts with: the destination, its name, the navigation type and extras. */
    class NaviParams {
        public final double lat;
        public final double lng;
        public final String name;
        public final int type;
        public final String extra;

        /**
         * Only lat and lng go into the navigation URI NaviService builds.
         */
        public NaviParams(double lat, double lng, String name, int type, String extra) {
            this.lat = lat;
            this.lng = lng;
            this.name = name;
            this.type = type;
            this.extra = extra;
        }
    }

    /** Decides whether a chosen place is at an acceptable distance (metres) for a request. */
    interface DistanceFilter {
        /**
         * The distance is in metres. The request code is the one the page was opened with, so one
         * filter can judge several requests.
         */
        boolean checkDistance(Context context, int distance, int requestCode);
    }
}
