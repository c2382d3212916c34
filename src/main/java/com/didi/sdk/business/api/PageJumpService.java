package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/** Opens pages for the services; the registered implementation, or null when none is registered. */
public interface PageJumpService {

    static PageJumpService getInstance() {
        // Loads from the registry on each call; callers must handle null.
        return ServiceLoader.load(PageJumpService.class).get();
    }
}
