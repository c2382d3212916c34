/*
 * Registers the providers that supply request parameters by storing them in static registries;
 * context parameters are wrapped so that every returned map carries a token entry.
 */
package com.kf.universal.base.bridge;

import android.content.Context;

import com.kf.universal.base.bridge.provider.ContextParamsProvider;
import com.kf.universal.base.bridge.provider.StringParamsProvider;
import com.kf.universal.base.registry.ContextParamsRegistry;
import com.kf.universal.base.registry.StringParamsRegistry;
import com.kf.universal.base.singleton.SingletonCache;

import java.util.HashMap;

public class JsBridge {

    private JsBridge() {

    }

    /**
     * 获取实例
     *
     * @return JsBridge 实例
     */
    public static JsBridge getInstance() {
        return SingletonCache.getInstance(JsBridge.class);
    }

    /**
     * Replaces any earlier provider. The token goes in first and the client map after, so a client
     * "token" key overrides it; with a null provider, getParams yields only token mapped to "".
     */
    public void registerContextParams(final ContextParamsProvider provider) {
        ContextParamsRegistry.setProvider(new ContextParamsProvider() {
            @Override
            public HashMap<String, Object> getParams(Context context) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("token", getToken(context));
                HashMap<String, Object> clientParams = provider == null ? null : provider.getParams(context);
                if (clientParams != null) {
                    map.putAll(clientParams);
                }
                return map;
            }

            @Override
            public String getToken(Context context) {
                return provider == null ? "" : provider.getToken(context);
            }
        });
    }

    /**
     * Stored as given, so passing null clears the string provider.
     */
    public void registerStringParams(StringParamsProvider provider) {
        StringParamsRegistry.setProvider(provider);
    }

}
