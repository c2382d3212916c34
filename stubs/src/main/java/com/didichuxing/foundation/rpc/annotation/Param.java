/* Stand-in for the foundation RPC annotation Param (com.didichuxing.foundation): read by RpcServiceFactory. */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Param {
    String value();
}
