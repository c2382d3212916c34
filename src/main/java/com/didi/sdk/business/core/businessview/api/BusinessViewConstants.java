/*
 * Holds fixed string keys and a debug flag for the business view API package, with values
 * identical to BusinessConfigConstants.
 */
package com.didi.sdk.business.core.businessview.api;

public final class BusinessViewConstants {

    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.businessview.api";

    public static final String ARM_ALL = "armAll";
    public static final String KF_ARM_ALL = "kfArmAll";

    public static final String APP_HH = "hh";
    public static final String APP_KF_SHORT = "kf";
    public static final String RELEASE = "release";
    public static final String KF = "kf";

    /**
     * Because this is a compile-time constant false, Java drops code inside any if that tests it.
     */
    public static final boolean DEBUG_MODE = false;
}
