package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/** The location service: the registered {@link LocateApi}, created once; null when none is registered. */
public interface LocationService {

    static LocationService getInstance() {
        return Holder.INSTANCE;
    }

    final class Holder {
        /**
         * The lookup runs once, on first use, under class initialization. A null result stays null
         * for the life of the process.
         */
        static final LocateApi INSTANCE = ServiceLoader.load(LocateApi.class).get();
    }
}
