/*
 * Holds one process-wide CarfaceApi implementation, built by RpcServiceFactory against the base
 * URL from CarfaceHost.
 */
package com.didichuxing.carface.http;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcServiceFactory;

public final class CarfaceApiProvider {

    private final CarfaceApi api;
    /**
     * volatile makes the double-checked creation publish a fully built provider to other threads.
     */
    private static volatile CarfaceApiProvider instance;

    private CarfaceApiProvider(Context context) {
        api = new RpcServiceFactory(context).newRpcService(CarfaceApi.class, CarfaceHost.getBaseUrl());
    }

    /**
     * Only the first caller's context is used to build the service; later contexts are ignored.
     */
    public static CarfaceApiProvider getInstance(Context context) {
        if (null == instance) {
            synchronized (CarfaceApiProvider.class) {
                if (null == instance) {
                    instance = new CarfaceApiProvider(context);
                }
            }
        }
        return instance;
    }

    public CarfaceApi getApi() {
        return api;
    }
}
