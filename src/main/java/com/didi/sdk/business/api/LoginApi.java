package com.didi.sdk.business.api;

/** The sign-in contracts the services listen through. */
public interface LoginApi {

    /** Told when the driver signs in or out; registered with {@link DriverInfoService}. */
    interface LoginStateChangedListener extends DriverInfoServiceProvider.LoginStateChangedListener {
    }
}
