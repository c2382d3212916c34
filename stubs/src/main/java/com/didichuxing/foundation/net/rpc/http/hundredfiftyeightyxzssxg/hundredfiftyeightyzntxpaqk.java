/* Stand-in for a foundation HTTP RPC method marker (com.didichuxing.foundation) under its obfuscated
 * name; RpcServiceFactory does not act on it. */
package com.didichuxing.foundation.net.rpc.http.hundredfiftyeightyxzssxg;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface hundredfiftyeightyzntxpaqk {
}
