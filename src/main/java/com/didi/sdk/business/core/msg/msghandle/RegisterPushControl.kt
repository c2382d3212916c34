/*
 * Holds a register-push switch that is read from local storage once, when the object first loads.
 * A remote toggle callback, registered in init, writes each new toggle state back to storage.
 * Because the property is set before init runs, a write never changes the value returned in the
 * same process.
 */
package com.didi.sdk.business.core.msg.msghandle

import com.didi.sdk.business.api.ApolloConfigManager
import com.didi.sdk.business.api.CacheFactory
import com.didichuxing.apollo.sdk.IToggle

object RegisterPushControl {

    private const val REGISTER_PUSH_PARAM = "REGISTER_PUSH_PARAM"
    private val storage = CacheFactory.getInstance().getStorage("register_push_switch")
    // Read once when the object loads; switch changes are only persisted here.
    private val registerPushEnabled: Boolean = storage.getBoolean(REGISTER_PUSH_PARAM, false)

    init {
        ApolloConfigManager.getInstance().getToggle("hhdriver_register_push_switch") { toggle ->
            onSwitchChanged(toggle)
        }
    }

    private fun onSwitchChanged(toggle: IToggle?) {
        // A null toggle counts as off, so storage is set to false as well.
        if (toggle != null && toggle.allow()) {
            storage.putBoolean(REGISTER_PUSH_PARAM, true)
        } else {
            storage.putBoolean(REGISTER_PUSH_PARAM, false)
        }
    }

    fun isRegisterPushEnabled(): Boolean = registerPushEnabled
}
