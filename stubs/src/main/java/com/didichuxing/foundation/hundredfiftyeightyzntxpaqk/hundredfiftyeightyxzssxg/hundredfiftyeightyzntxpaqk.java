/* Stand-in for the foundation SPI annotation that marks a service interface, under its obfuscated
 * name; the registry reads META-INF/services. */
package com.didichuxing.foundation.hundredfiftyeightyzntxpaqk.hundredfiftyeightyxzssxg;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface hundredfiftyeightyzntxpaqk {
}
