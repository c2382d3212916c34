/*
 * Holds server base addresses as constants; only the common one has a public getter.
 */
package com.sdk.address.util;

public class ServerUrlConfig{

    private static final String commonServerUrl = "https://common.example";

    private static final String poiServerUrl = "https://poi.map.example";

    public static String getCommonServerUrl() {
        return commonServerUrl;
    }
}
