/* Stand-in for the sign-in SDK's request base: the session the request belongs to. */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class BaseParam {
    private final String sessionId;
    private String token;
    private String phone;
    private String cell_encrypted;
    private String country_calling_code;

    public BaseParam(Context context, String sessionId) {
        this.sessionId = sessionId;
    }

    public BaseParam setToken(String token) {
        this.token = token;
        return this;
    }

    public BaseParam setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public BaseParam setEncryptedPhone(String encryptedPhone) {
        this.cell_encrypted = encryptedPhone;
        return this;
    }

    public BaseParam setCountryCode(String countryCode) {
        this.country_calling_code = countryCode;
        return this;
    }
}
