/*
 * Looks up the cancel-confirm toggle from ApolloConfigManager by its key, both through toggle and
 * as a no-argument function whose invoke returns the same lookup.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import com.didi.sdk.business.api.ApolloConfigManager
import com.didi.sdk.business.api.ToggleServiceProvider

object CancelConfirmToggleProvider : Function0<Any?> {
    override fun invoke(): Any? = toggle()

    fun toggle(): ToggleServiceProvider.Toggle? {
        return ApolloConfigManager.getInstance().getToggle("hhdriver_h5_driver_cancel_confirm_toggle")
    }
}
