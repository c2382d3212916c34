/* Stand-in for the foundation RPC annotation Timeout (com.didichuxing.foundation): read by RpcServiceFactory. */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Timeout {
    /** Milliseconds. */
    long value();
}
