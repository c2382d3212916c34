/*
 * Settings endpoint URLs. FETCH_URL and UPDATE_URL are built once at class load, so reassigning
 * BASE_URL later leaves them unchanged.
 */
package com.didi.map.setting.sdk.business;

public class ApiConfig {
    public static String BASE_URL = "https://map-api.example";
    public static String FETCH_URL = BASE_URL + "/navi-conf/v1/fetch";
    public static String UPDATE_URL = BASE_URL + "/navi-conf/v1/update";
}
