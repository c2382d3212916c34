/* Stand-in for the foundation RPC annotation MapParameter (com.didichuxing.foundation): a map of request parameters, read by RpcServiceFactory. */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface MapParameter {
    String value();
}
