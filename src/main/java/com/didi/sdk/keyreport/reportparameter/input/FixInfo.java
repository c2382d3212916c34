/*
 * Holds the reporter's identity, device and query fields and turns them into report parameters. A
 * Builder collects the values, the constructor copies each one into a final field, and toParams
 * emits the non-null ones in a fixed order under the server's key names. A field that is never
 * set, or is set to null on the builder, keeps its key out of the map.
 */
package com.didi.sdk.keyreport.reportparameter.input;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a report fixes: the place and the user it comes from. Built once from a {@link Builder};
 * fields left unset on the builder are not sent.
 */
public class FixInfo {
    /**
     * These public final fields are fixed once the constructor has run; null means the field is
     * not sent.
     */
    public final String userId;
    public final String token;
    public final String osType;
    public final String accKey;
    public final String deviceId;
    public final String appVersion;
    public final String productId;
    public final String requesterType;
    public final String query;
    public final String cityId;
    public final String lng;
    public final String lat;
    public final String addressType;

    /**
     * Copies the builder's current values, so changing the builder afterwards does not alter this
     * instance, and one builder can make several FixInfo objects.
     */
    public FixInfo(Builder builder) {
        this.userId = builder.userId;
        this.token = builder.token;
        this.osType = builder.osType;
        this.accKey = builder.accKey;
        this.deviceId = builder.deviceId;
        this.appVersion = builder.appVersion;
        this.productId = builder.productId;
        this.requesterType = builder.requesterType;
        this.query = builder.query;
        this.cityId = builder.cityId;
        this.lng = builder.lng;
        this.lat = builder.lat;
        this.addressType = builder.addressType;
    }

    /** The fields that are set, under the report server's names. */
    public Map<String, String> toParams() {
        // A new LinkedHashMap per call keeps the order of the puts below: with only userId and
        // cityId set, the map iterates user_id and then city_id.
        Map<String, String> map = new LinkedHashMap<>();
        put(map, "user_id", userId);
        put(map, "token", token);
        put(map, "os_type", osType);
        put(map, "acc_key", accKey);
        put(map, "device_id", deviceId);
        put(map, "app_version", appVersion);
        put(map, "product_id", productId);
        put(map, "requester_type", requesterType);
        put(map, "query", query);
        put(map, "city_id", cityId);
        // The coordinates are text here and are passed on unchanged.
        put(map, "lng", lng);
        put(map, "lat", lat);
        put(map, "address_type", addressType);
        return map;
    }

    /**
     * Drops null values only; any non-null String, empty or not, is put.
     */
    private static void put(Map<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Each setter stores its value and returns this builder so calls can chain, and a later call
     * to the same setter overwrites the earlier value. A FixInfo is made by passing the builder to
     * the FixInfo constructor.
     */
    public static class Builder {
        private String userId;
        private String token;
        private String osType;
        private String accKey;
        private String deviceId;
        private String appVersion;
        private String productId;
        private String requesterType;
        private String query;
        private String cityId;
        private String lng;
        private String lat;
        private String addressType;

        /**
         * Passing null clears a value set earlier, so user_id is then left out.
         */
        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setOsType(String osType) {
            this.osType = osType;
            return this;
        }

        public Builder setAccKey(String accKey) {
            this.accKey = accKey;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder setRequesterType(String requesterType) {
            this.requesterType = requesterType;
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setCityId(String cityId) {
            this.cityId = cityId;
            return this;
        }

        public Builder setLng(String lng) {
            this.lng = lng;
            return this;
        }

        public Builder setLat(String lat) {
            this.lat = lat;
            return this;
        }

        public Builder setAddressType(String addressType) {
            this.addressType = addressType;
            return this;
        }
    }
}
