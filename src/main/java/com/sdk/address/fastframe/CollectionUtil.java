/*
 * Static helpers that treat a null collection as empty: size gives 0 and isEmpty gives true.
 */
package com.sdk.address.fastframe;

import java.util.Collection;

/** Null-safe collection checks. */
public final class CollectionUtil {
    /**
     * Not instantiable.
     */
    private CollectionUtil() {
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
