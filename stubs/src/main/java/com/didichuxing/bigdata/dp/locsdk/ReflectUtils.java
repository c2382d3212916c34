// Stand-in for the location SDK's reflection helper: calls a method by name.
package com.didichuxing.bigdata.dp.locsdk;

import java.lang.reflect.Method;

public class ReflectUtils {
    public static Object invokeMethod(Object target, String name, Object[] args) throws Exception {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                return m.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }
}
