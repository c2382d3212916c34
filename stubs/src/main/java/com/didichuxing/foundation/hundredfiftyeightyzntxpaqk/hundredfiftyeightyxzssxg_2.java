/*
 * Stand-in for the foundation SPI service loader under its obfuscated name (the one the map
 * assistant's log facade calls): load(Class) hands on to the registry, which reads the project's
 * META-INF/services files.
 */
package com.didichuxing.foundation.hundredfiftyeightyzntxpaqk;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class hundredfiftyeightyxzssxg_2 {

    private hundredfiftyeightyxzssxg_2() {
    }

    /** load(service) */
    public static <S> ServiceLoader<S> hundredfiftyeightyxzssxg(Class<S> service) {
        return ServiceLoader.load(service);
    }
}
