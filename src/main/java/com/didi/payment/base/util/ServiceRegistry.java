package com.didi.payment.base.util;

import com.didichuxing.foundation.spi.ServiceLoader;

/** Finds the implementation of a payment service registered in META-INF/services. */
public class ServiceRegistry {
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public <T> T getService(Class<T> service) {
        // The service is looked up anew on every call; keep the result where lookups are frequent.
        return ServiceLoader.load(service).get();
    }
}
