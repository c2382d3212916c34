/*
 * Holds API path prefixes and hosts; each path starts with "/" so it can be appended to a host.
 */
package com.kf.universal.base.http.constants;

public class UrlConstants {

    public static final String clientApiPath = "/gulfstream/pay/v1/client/";
    public static final String didipayApiPath = "/gulfstream/pay/v1/didipay/";
    public static final String webWalletPayPath = "/web_wallet/passenger/pay";

    public static final String payHost = "https://pay.example";
    public static final String commonHost = "https://common.example";

}
