package com.kf.universal.base.utils;

import android.content.Context;

import com.kf.universal.base.bridge.provider.ContextParamsProvider;
import com.kf.universal.base.registry.ContextParamsRegistry;

import java.util.HashMap;

/**
 * The public parameters every pay request carries, as the host's registered provider gives them.
 */
public class PublicParamUtils {

    /** A copy of the provider's parameters; empty where no provider is registered. */
    public static HashMap<String, Object> getPublicParams(Context context) {
        ContextParamsProvider provider = ContextParamsRegistry.getProvider();
        HashMap<String, Object> params = provider == null ? null : provider.getParams(context);
        // Callers may add keys to the returned map; the provider's own map is left unchanged.
        return params == null ? new HashMap<>() : new HashMap<>(params);
    }

    /** One public value: the token from the provider's token, any other key from its parameters. */
    public static Object getValue(Context context, String key) {
        ContextParamsProvider provider = ContextParamsRegistry.getProvider();
        if (provider == null) {
            return null;
        }
        // The token always comes from getToken, never from the params map, even if that map holds
        // a "token" key.
        if ("token".equals(key)) {
            return provider.getToken(context);
        }
        // A null map from the provider answers null, the same as a missing key.
        HashMap<String, Object> params = provider.getParams(context);
        return params == null ? null : params.get(key);
    }
}
