/* Stand-in for the foundation SPI annotation Service: marks an implementation; the registry reads META-INF/services. */
package com.didichuxing.foundation.services.impl;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Service {
    Class<?>[] value() default {};
}
