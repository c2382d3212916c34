package com.didi.sdk.business.api;

/** Device identifiers the request rules may add. */
public final class DeviceInfoProvider {

    private static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();

    private DeviceInfoProvider() {
    }

    public static DeviceInfoProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Same instance as getInstance.
     */
    public static DeviceInfoProvider get() {
        return INSTANCE;
    }

    /** The device's model name. */
    public String getModel() {
        return android.os.Build.MODEL;
    }

    /** Null: since Android 10 an app that is not the device owner cannot read the IMEI. */
    public String getImei() {
        // Always null: callers must handle a missing IMEI.
        return null;
    }
}
