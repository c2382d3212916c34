/*
 * The private constructor blocks instantiation, and the class declares no other members.
 */
package com.didi.drn.business.delegate;

public final class DelegateUtils {
    private DelegateUtils() {
    }
}
