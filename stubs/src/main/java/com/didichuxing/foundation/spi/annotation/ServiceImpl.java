/* Stand-in for the foundation SPI annotation ServiceImpl: marks an implementation; the registry reads META-INF/services. */
package com.didichuxing.foundation.spi.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceImpl {
    Class<?>[] api() default {};
    Class<?>[] serviceInterface() default {};
}
