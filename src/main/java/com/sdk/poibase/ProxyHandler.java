package com.sdk.poibase;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Passes each call on a POI service to the RPC service behind it, logging the call; the service's
 * own exception reaches the caller unwrapped.
 */
class ProxyHandler implements InvocationHandler {
    private static final String TAG = "ProxyHandler";

    private final Object target;

    ProxyHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        MapLog.debug(TAG, "call " + method.getName());
        try {
            // Method.invoke takes the null args that a no-argument method receives.
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwrapping the cause lets callers see the service's own exception rather than
            // InvocationTargetException.
            throw e.getCause();
        }
    }
}
