/* Stand-in for the foundation RPC annotation Post (com.didichuxing.foundation): read by RpcServiceFactory. */
package com.didichuxing.foundation.net.rpc.http.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Post {
}
