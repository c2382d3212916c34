package com.didi.sdk.foundation.net;

import com.didi.sdk.business.api.BusinessEnv;

import java.util.LinkedHashMap;
import java.util.Map;

/** The server environment as pages' requests are told it. */
public final class NetUtils {

    private NetUtils() {
    }

    /** The host (resolved by the base URL setting) and the environment of the business servers. */
    public static Map<String, Object> getEnvParams(String host) {
        // A LinkedHashMap keeps "host" ahead of "env" whenever the params are iterated or
        // serialized.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("host", NetUrlUtil.resolve(host));
        params.put("env", BusinessEnv.getInstance().getEnvironment());
        return params;
    }
}
