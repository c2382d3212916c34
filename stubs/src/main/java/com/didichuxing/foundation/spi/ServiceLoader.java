/*
 * Stand-in for the foundation SPI service loader (com.didichuxing.foundation.spi): it hands on to
 * java.util.ServiceLoader, which reads the project's META-INF/services files and creates the
 * implementations listed there.
 */
package com.didichuxing.foundation.spi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ServiceLoader<S> implements Iterable<S> {

    private final List<S> services = new ArrayList<>();

    private ServiceLoader(Class<S> service) {
        for (S s : java.util.ServiceLoader.load(service, service.getClassLoader())) {
            services.add(s);
        }
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return new ServiceLoader<>(service);
    }

    /** The first listed implementation, or null when none is listed. */
    public S get() {
        return services.isEmpty() ? null : services.get(0);
    }

    @Override
    public Iterator<S> iterator() {
        return services.iterator();
    }
}
