/*
 * Mutable holder for the driver identity used by the settings code. setDriverInfo fills all six
 * fields at once, the getters read them back, and isIncomplete checks whether the required fields
 * are present.
 */
package com.didi.map.setting.sdk.business;

import android.text.TextUtils;

public class MapSettingDriverInfo {
    private String driverId;
    private int bizType;
    private String phone;
    private String token;
    private int businessId;
    private String appVersion;

    public void setDriverInfo(String driverId, int bizType, String phone, String token, int businessId, String appVersion) {
        this.driverId = driverId;
        this.bizType = bizType;
        this.phone = phone;
        this.token = token;
        this.businessId = businessId;
        this.appVersion = appVersion;
    }

    public String getDriverId() {
        return driverId;
    }

    public int getBizType() {
        return bizType;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public int getBusinessId() {
        return businessId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public String toString() {
        // Leaves phone and token out of the text.
        return "MapSettingDriverInfo{" +
                "driverID='" + driverId + '\'' +
                ", bizType=" + bizType +
                ", businessID=" + businessId +
                ", appVersion='" + appVersion + '\'' +
                '}';
    }

    /**
     * A blank driver id always makes the info incomplete, and for bizType 30023 a blank token does
     * too. For example, bizType 30023 with id "d1" and token "" gives true, while bizType 1 with
     * the same values gives false. TextUtils.isEmpty treats null and "" alike.
     */
    public boolean isIncomplete() {
        if (bizType == 30023) {
            return TextUtils.isEmpty(driverId) || TextUtils.isEmpty(token);
        }
        return TextUtils.isEmpty(driverId);
    }
}
