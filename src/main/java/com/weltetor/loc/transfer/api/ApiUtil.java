/*
 * Holds no members; its private constructor prevents instantiation.
 */
package com.weltetor.loc.transfer.api;

public final class ApiUtil {

    private ApiUtil() {
    }
}
