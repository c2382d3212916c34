package com.didichuxing.carface.http;

import com.didi.sdk.foundation.net.NetUrlUtil;

/** Host of the car-face verification server (the app's base URL setting applies). */
public final class CarfaceHost {
    private static final String HOST = "https://carface.security.example";

    public static String getBaseUrl() {
        // Resolved on every call, not cached, so a changed base URL setting applies at once.
        return NetUrlUtil.resolve(HOST);
    }
}
