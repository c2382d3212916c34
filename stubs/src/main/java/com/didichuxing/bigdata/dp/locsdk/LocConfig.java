// Stand-in for the location SDK's settings: how long cached Wi-Fi/cell reads stay valid, in
// seconds (the setting "locsdk.cacheSeconds", 5 by default).
package com.didichuxing.bigdata.dp.locsdk;

public class LocConfig {
    private static final LocConfig INSTANCE = new LocConfig();

    public static LocConfig getInstance() {
        return INSTANCE;
    }

    public long getCacheDuration() {
        return Long.getLong("locsdk.cacheSeconds", 5L);
    }
}
