/* Stand-in for the foundation SPI annotation ServiceInterface: marks an implementation; the registry reads META-INF/services. */
package com.didichuxing.foundation.service.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceInterface {
}
