/*
 * Bundles a client's identity, location, server addresses and system details, built through a
 * fluent Builder whose fields are copied one by one into public fields. SystemInfo.collect gathers
 * platform details from a Context, and its result is passed to Builder.setSystemInfo before build.
 * Nothing is validated, so unset strings and objects stay null and unset numbers stay zero.
 */
package com.didi.sdk.tpush.device;

import android.content.Context;
import android.os.Build;

import com.didi.sdk.util.DeviceUtils;
import com.didichuxing.security.safecollector.SecurityCollector;

public final class DeviceInfo {

    public String        appKey;
    public String        userId;
    public int           protocolVersion;
    public Context       context;
    public String        deviceId;
    public Address2 primaryAddress;
    public Address2 backupAddress;
    public double        longitude;
    public double        latitude;
    public String        androidId;
    public String        extraId;
    public SystemInfo    systemInfo;


    /**
     * Copies each builder field by reference, so later builder changes do not reach this instance,
     * but Address2 and SystemInfo objects are shared with the builder.
     */
    public DeviceInfo(Builder builder) {
        this.context = builder.context;
        this.appKey = builder.appKey;
        this.userId = builder.userId;
        this.protocolVersion = builder.protocolVersion;
        this.deviceId = builder.deviceId;
        this.primaryAddress = builder.primaryAddress;
        this.backupAddress = builder.backupAddress;
        this.longitude = builder.longitude;
        this.latitude = builder.latitude;
        this.androidId = builder.androidId;
        this.extraId = builder.extraId;
        this.systemInfo = builder.systemInfo;
    }

    public static class Builder {

        public Context       context;
        public String        appKey;
        public String        userId;
        public int           protocolVersion;
        public String        deviceId;
        public Address2 primaryAddress;
        public Address2 backupAddress;
        public double        longitude;
        public double        latitude;
        /**
         * Unlike the other builder fields, androidId and extraId are private, so only their
         * setters can assign them.
         */
        private String androidId;
        private String extraId;
        public SystemInfo    systemInfo;

        /**
         * Each setter stores its value unchanged and returns this, so calls can be chained in any
         * order before build.
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setProtocolVersion(int protocolVersion) {
            this.protocolVersion = protocolVersion;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setBackupAddress(Address2 backupAddress) {
            this.backupAddress = backupAddress;
            return this;
        }

        public Builder setPrimaryAddress(Address2 primaryAddress) {
            this.primaryAddress = primaryAddress;
            return this;
        }

        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setAndroidId(String androidId) {
            this.androidId = androidId;
            return this;
        }

        public Builder setExtraId(String extraId) {
            this.extraId = extraId;
            return this;
        }

        public Builder setSystemInfo(SystemInfo systemInfo) {
            this.systemInfo=systemInfo;
            return this;
        }

        /**
         * Each call makes a new DeviceInfo from the builder's current state, so one builder can
         * produce several instances.
         */
        public DeviceInfo build() {
            return new DeviceInfo(this);
        }
    }

    public static class SystemInfo {
        public String[] deviceModel;
        public String   primaryIdentifier;
        public String   secondaryIdentifier;
        public String   osName;
        public String   osVersion;
        public String   collectorId;
        public String   networkType;

        /**
         * Calls DeviceUtils.getDeviceIds twice: the array in ids supplies the two identifiers,
         * while deviceModel keeps the array from the second call.
         */
        public static SystemInfo collect(Context context) {
            SystemInfo osInfo = new SystemInfo();
            String[] ids = DeviceUtils.getDeviceIds(context);
            osInfo.osName = "android";
            osInfo.collectorId =  SecurityCollector.getCollectorId(context);
            osInfo.deviceModel = DeviceUtils.getDeviceIds(context);
            // Index 1 becomes the primary identifier and index 0 the secondary, and null entries
            // become empty strings; an array shorter than two elements throws
            // ArrayIndexOutOfBoundsException.
            osInfo.primaryIdentifier = ids[1] == null ? "" : ids[1];
            osInfo.secondaryIdentifier = ids[0] == null ? "" : ids[0];
            // Build.VERSION.RELEASE is the user-visible Android version string.
            osInfo.osVersion = Build.VERSION.RELEASE;
            osInfo.networkType = DeviceUtils.getNetworkType(context);
            return osInfo;
        }
    }
}
