/* Stand-in for the foundation service registry's entry (com.didichuxing.foundation): its loader
 * and its registration annotation; the loader is the SPI one over java.util.ServiceLoader. */
package com.didichuxing.foundation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class FoundationServices {

    private FoundationServices() {
    }

    public static final class ServiceLoader {
        private ServiceLoader() {
        }

        public static <S> com.didichuxing.foundation.spi.ServiceLoader<S> load(Class<S> service) {
            return com.didichuxing.foundation.spi.ServiceLoader.load(service);
        }
    }

    public static final class Registry {
        private Registry() {
        }

        /** Marks an implementation of the given services; META-INF/services lists it. */
        @Retention(RetentionPolicy.RUNTIME)
        @Target(ElementType.TYPE)
        public @interface Impl {
            Class<?>[] value();
        }
    }
}
