/* Stand-in for the foundation loader (com.didichuxing.foundation.loader): the SPI loader over java.util.ServiceLoader. */
package com.didichuxing.foundation.loader;

public final class ServiceLoader {

    private ServiceLoader() {
    }

    public static <S> com.didichuxing.foundation.spi.ServiceLoader<S> load(Class<S> service) {
        return com.didichuxing.foundation.spi.ServiceLoader.load(service);
    }
}
