/*
 * Holds fixed string keys and a debug flag for the business config API package. Every value
 * matches BusinessViewConstants field for field.
 */
package com.didi.sdk.business.core.businessconfig.api;

public final class BusinessConfigConstants {

    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.businessconfig.api";

    public static final String ARM_ALL = "armAll";
    public static final String KF_ARM_ALL = "kfArmAll";

    public static final String APP_HH = "hh";
    public static final String APP_KF_SHORT = "kf";
    public static final String RELEASE = "release";
    /**
     * KF has the same value as APP_KF_SHORT, so comparisons against either one match the same
     * input.
     */
    public static final String KF = "kf";

    public static final boolean DEBUG_MODE = false;
}
