/* Stand-in for the foundation RPC annotation Deserialization (com.didichuxing.foundation): read by RpcServiceFactory. */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Deserialization {
    Class<?> value();
}
