package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/** Opens web pages for the services; the registered implementation, or null when none is registered. */
public interface WebService {

    static WebService getInstance() {
        // The registry is asked on every call, and the result is not kept.
        return ServiceLoader.load(WebService.class).get();
    }
}
