/*
 * Collects the fields of one upload record through a chained builder: device and user details, a
 * time range, sensor and route ids, location, speed, heading, codes and two extra strings. Callers
 * set what they need on Builder and call build, which copies each builder field into a new
 * UploadInfo. Fields that are never set keep Java defaults, which is null for strings and lists
 * and zero for numbers. The platform field does not come from the builder and is always "Android".
 */
package com.didi.nav.sdk.driver.upload;

import java.util.List;

public class UploadInfo {

    /**
     * Each setter stores its argument and returns the same builder, so calls can chain, as in new
     * Builder().uid(7).speed(12.5f).build(). Setting a field twice keeps the last value.
     */
    public static class Builder {

        private String deviceId;
        private String city;
        private int type;
        private String phone;
        private String model;
        private String imei;
        private String appVersion;
        /**
         * An unset uid, status or timestamp stays 0, the same as an explicit zero, so a reader
         * cannot tell the two apart.
         */
        private long uid;
        private int status;
        private long timestamp;
        private long startTime;
        private long endTime;
        private List<Integer> sensorIds;
        private List<Integer> routeIds;
        /**
         * Location values are plain numbers with no range check. Latitude and longitude are
         * doubles, while speed, accuracy and heading are floats.
         */
        private float speed;
        private double latitude;
        private double longitude;
        private float accuracy;
        private float heading;
        private String token;
        private String osVersion;
        private int bizCode;
        private int errorCode;
        private String extra1;
        private String extra2;

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder model(String model) {
            this.model = model;
            return this;
        }

        public Builder imei(String imei) {
            this.imei = imei;
            return this;
        }

        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder uid(long uid) {
            this.uid = uid;
            return this;
        }

        public Builder status(int status) {
            this.status = status;
            return this;
        }

        public Builder timestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder startTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder endTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder sensorIds(List<Integer> sensorIds) {
            this.sensorIds = sensorIds;
            return this;
        }

        public Builder routeIds(List<Integer> routeIds) {
            this.routeIds = routeIds;
            return this;
        }

        public Builder speed(float speed) {
            this.speed = speed;
            return this;
        }

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder accuracy(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder heading(float heading) {
            this.heading = heading;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder osVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder bizCode(int bizCode) {
            this.bizCode = bizCode;
            return this;
        }

        public Builder errorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder extra1(String extra1) {
            this.extra1 = extra1;
            return this;
        }

        public Builder extra2(String extra2) {
            this.extra2 = extra2;
            return this;
        }

        /**
         * Can be called more than once. Each call makes a new UploadInfo from the builder's
         * current values, and later setter calls do not change records that were already built.
         */
        public UploadInfo build() {
            return new UploadInfo(this);
        }
    }

    private String deviceId;
    private String city;
    private int type;
    private String phone;
    private String model;
    private String imei;
    private String appVersion;
    private long uid;
    private int status;
    private long timestamp;
    private long startTime;
    private long endTime;
    /**
     * Holds the same list reference that was passed to the builder, so changes made to that list
     * after build show up here.
     */
    private List<Integer> sensorIds;
    private List<Integer> routeIds;
    private float speed;
    private double latitude;
    private double longitude;
    private float accuracy;
    private float heading;
    private String token;
    private String osVersion;
    private int bizCode;
    private int errorCode;
    private String extra1;
    private String extra2;
    /**
     * Set in the field declaration and not in the constructor, so every instance gets "Android"
     * whatever the builder holds.
     */
    private String platform = "Android";

    /**
     * Copies the builder's 25 fields one by one with no checks. Null strings or lists and zero
     * numbers pass through unchanged.
     */
    public UploadInfo(Builder builder) {
        deviceId = builder.deviceId;
        city = builder.city;
        type = builder.type;
        phone = builder.phone;
        model = builder.model;
        imei = builder.imei;
        appVersion = builder.appVersion;
        uid = builder.uid;
        status = builder.status;
        timestamp = builder.timestamp;
        startTime = builder.startTime;
        endTime = builder.endTime;
        sensorIds = builder.sensorIds;
        routeIds = builder.routeIds;
        speed = builder.speed;
        latitude = builder.latitude;
        longitude = builder.longitude;
        accuracy = builder.accuracy;
        heading = builder.heading;
        token = builder.token;
        osVersion = builder.osVersion;
        bizCode = builder.bizCode;
        errorCode = builder.errorCode;
        extra1 = builder.extra1;
        extra2 = builder.extra2;
    }


}
