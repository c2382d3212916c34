/*
 * Holds a nested null-safe emptiness check: a null collection and an empty one both count as
 * empty.
 */
package com.didi.sdk.util;

import java.util.Collection;

/**
 * Collection helpers.
 */
public class CollectionHelper {

    public static class CollectionUtils {

        public static boolean isEmpty(Collection<?> collection) {
            return collection == null || collection.isEmpty();
        }
    }
}
