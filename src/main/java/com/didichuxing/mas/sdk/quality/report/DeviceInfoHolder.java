package com.didichuxing.mas.sdk.quality.report;

public class DeviceInfoHolder {

    /**
     * Null until something assigns it; nothing here sets it.
     */
    public static DeviceInfo deviceInfo;

    public interface DeviceInfo{
        // debug version or release version
        boolean isDebugBuild();

        // 应用 AppKey
        String getAppKey();

        // 设备 id
        String getDeviceId();

        /**
         * Gives the app's versionCode; it is separate from ReportBuildConfig.VERSION_CODE.
         */
        int getVersionCode();

        String getModel();

    }
}
