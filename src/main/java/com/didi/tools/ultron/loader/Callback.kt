package com.didi.tools.ultron.loader

/**
 * Hears how a remote library load ended.
 */
interface Callback {
    fun onSuccess()

    fun onFailure(throwable: Throwable)
}

/**
 * Adds nothing to Callback; it is a separate type with the same two methods.
 */
interface Callback2 : Callback

/**
 * The host's [Controller] as the configuration carries it.
 */
interface ControlFilter : Controller
