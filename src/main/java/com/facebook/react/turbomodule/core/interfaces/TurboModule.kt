/*
 * Declares the two lifecycle hooks, initialize and invalidate, that a module implements.
 */
package com.facebook.react.turbomodule.core.interfaces

public interface TurboModule {
    public fun initialize()

    public fun invalidate()
}
