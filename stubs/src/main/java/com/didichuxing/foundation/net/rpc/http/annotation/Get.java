/* Stand-in for the foundation RPC annotation Get (com.didichuxing.foundation): read by RpcServiceFactory. */
package com.didichuxing.foundation.net.rpc.http.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Get {
}
