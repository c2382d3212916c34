package com.didi.sdk.business.api

import com.didichuxing.apollo.sdk.IToggle

/**
 * The remote toggles as the business modules name them: [ApolloConfigManager] hands out each
 * toggle as a [Toggle], and a [OnToggleChangedListener] hears a toggle's fresh state on changes.
 */
object ToggleServiceProvider {

    interface OnToggleChangedListener : ApolloConfigManager.ToggleListener

    /**
     * This adds nothing to IToggle. of() wraps any other IToggle by delegating every call to it.
     */
    interface Toggle : IToggle

    /** The toggle as a [Toggle], reading through to it. */
    @JvmStatic
    fun of(toggle: IToggle): Toggle = toggle as? Toggle ?: object : Toggle, IToggle by toggle {}
}
