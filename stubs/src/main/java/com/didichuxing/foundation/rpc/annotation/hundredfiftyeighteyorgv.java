/* Stand-in for the foundation RPC annotation Path (com.didichuxing.foundation) under its obfuscated name: read by RpcServiceFactory. */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface hundredfiftyeighteyorgv {
    String hundredfiftyeightyxzssxg();
}
