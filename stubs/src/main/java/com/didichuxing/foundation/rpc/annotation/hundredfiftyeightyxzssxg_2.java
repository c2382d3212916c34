/* Stand-in for the foundation RPC annotation Parameter (com.didichuxing.foundation) under its obfuscated name: read by RpcServiceFactory. */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface hundredfiftyeightyxzssxg_2 {
    String hundredfiftyeightyxzssxg();
}
