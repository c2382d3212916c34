/* Stand-in for the foundation HTTP RPC annotation ContentType (com.didichuxing.foundation) under its
 * obfuscated name: a request's content type, read by RpcServiceFactory (a JSON type sends a JSON body). */
package com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface hundredfiftyeightokridha {
    String hundredfiftyeightyxzssxg() default "";
}
