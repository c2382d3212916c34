/*
 * Holds fixed version, app id and package-name strings for the WX payment channel.
 */
package com.kf.universal.pay.sdk.channel.wx;

public class WXConstants {
    public static final String SDK_VERSION = "6.2";
    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String PACKAGE_NAME = "com.tencent.mm";
    public static final String PAY_VERSION = "5.0";
}
