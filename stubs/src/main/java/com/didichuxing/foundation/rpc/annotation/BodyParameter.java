/* Stand-in for the foundation RPC annotation BodyParameter (com.didichuxing.foundation): read by RpcServiceFactory. */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface BodyParameter {
    /** The param name; "" for a map of params. */
    String value();
}
