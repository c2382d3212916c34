/* Stand-in for the foundation RPC annotation Post (the request is a POST, as by default) (com.didichuxing.foundation) under its obfuscated name: read by RpcServiceFactory. */
package com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface hundredfiftyeightokridha {
}
