package com.didi.sdk.foundation.passport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.passport.cache.DriverInfoCache;
import com.google.gson.annotations.SerializedName;

/** The answer to a sign-in by ticket (dLogin): the driver's account, kept by the hub's driver info and {@link DriverInfoCache}. */
public class LoginResponse extends BaseNetResponse {

    @SerializedName("uid")
    public String uid;

    @SerializedName("phone")
    public String phone;

    @SerializedName("token")
    public String token;

    @SerializedName("driver_id")
    public String driverId;

    @SerializedName("car_level")
    public String carLevel;

    @SerializedName("registered_city")
    public String registeredCity;

    @SerializedName("pid")
    public String pid;

    /**
     * A primitive field, so a missing key reads as false.
     */
    @SerializedName("flag_enabled")
    public boolean flagEnabled;

    /**
     * When the reply lacks this key, the default set here stays. The key names are shared with
     * DriverInfoCache, so both use the same JSON names.
     */
    @SerializedName(DriverInfoCache.KEY_DRIVER_ROLE)
    public int driverRole = DriverInfoCache.DRIVER_ROLE_DEFAULT;

    @SerializedName(DriverInfoCache.KEY_CAR_TYPE)
    public String carType;
}
