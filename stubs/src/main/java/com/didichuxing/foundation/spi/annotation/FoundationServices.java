/* Stand-in for the foundation SPI annotation FoundationServices: marks an implementation; the registry reads META-INF/services. */
package com.didichuxing.foundation.spi.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FoundationServices {
    Class<?>[] value() default {};
}
