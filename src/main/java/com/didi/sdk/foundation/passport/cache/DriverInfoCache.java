/*
 * Keeps driver profile values in a private preferences file named driverInfo, reached through one
 * lazily created shared instance. Callers pass the public key constants to the inherited getters
 * and setters. Only the car type is also held in memory, and clearCache wipes both the file and
 * that memory so they stay in step.
 */
package com.didi.sdk.foundation.passport.cache;

import android.content.Context;

/**
 * 司机信息缓存store
 */
public final class DriverInfoCache extends SharedPrefsStore {

    /**
     * Created on the first getInstance call and kept for the life of the process; later calls do
     * not use their context argument.
     */
    private static DriverInfoCache instance;

    public static final String KEY_DRIVER_ROLE = "driver_role";
    public static final String KEY_DRIVER_BALANCE = "driver_balance";

    public static final String KEY_DRIVER_SERIAL_ID = "driver_serialid";
    public static final String KEY_DRIVER_BUSINESS_ID = "driver_business_id";
    public static final String KEY_DRIVER_NAME = "driver_name";
    public static final String KEY_DRIVER_CITY_ID = "driver_city_id";
    public static final String KEY_DRIVER_CITY_NAME = "driver_city_name";
    public static final String KEY_DRIVER_CURRENT_CITY_NAME = "driver_current_city_name";
    public static final String KEY_CAR_TYPE = "car_type";
    //最近使用的账户
    public static final String KEY_NEAREST_ACCOUNT = "nearest_account";
    //合作模式
    public static final String KEY_COOP_MODE = "coop_mode";
    public static final String KEY_DRIVER_DOUBLE_IDENTITY = "driver_double_identity";

    //资质信息
    public static final String KEY_LICENSE = "license";

    public static final String KEY_DRIVER_PHOTO_URL = "driver_photo_url";
    //公司名
    public static final String KEY_COMPANY = "company";
    //二维码地址
    public static final String KEY_QRCODE_URL = "qrcode_url";


    /**
     * Filled on first read and never refreshed, so a car type written later through another path
     * is not seen until a new instance exists or clearCache resets it.
     */
    private String cachedCarType = null;

    //司机角色
    public static final int DRIVER_ROLE_DEFAULT = 2;
    public static final int ROLE_NONE = 0;


    public static synchronized DriverInfoCache getInstance(Context context) {
        if (instance == null) {
            synchronized (DriverInfoCache.class) {
                if (instance == null) {
                    instance = new DriverInfoCache(context);
                }
            }
        }
        return instance;
    }

    private DriverInfoCache(Context context) {
        super(context);
    }

    @Override
    protected String getPrefsName() {
        return "driverInfo";
    }

    public String getCarType() {
        // An absent key gives an empty string, which is non-null and so counts as filled, so even
        // a missing car type is read from the store just once.
        if (cachedCarType == null) {
            cachedCarType = getString(KEY_CAR_TYPE, "");
        }
        return cachedCarType;
    }

    /**
     * 获取司机角色
     */
    public int getDriverRole() {
        // A driver with no stored role reads as DRIVER_ROLE_DEFAULT (2), not as ROLE_NONE.
        int role = getInt(KEY_DRIVER_ROLE, DRIVER_ROLE_DEFAULT);
        return role;
    }

    public void clearCache() {
        clear();
        // Resetting the memo after the wipe makes the next getCarType read the store again instead
        // of returning the old type.
        cachedCarType = null;
    }
}
