/*
 * Sends hook failure and diagnostic events through OmegaSDK.trackEvent, each tagged with the
 * device model and the SDK_VER string. The two error reporters send only once, guarded by boolean
 * flags kept through SpUtils. Each flag is checked before sending and set only after trackEvent
 * returns. The two message reporters have no such guard and send on every call, with the TYPE
 * constants used as their type argument.
 */
package com.didi.tools.performance.hook.utils

import com.didichuxing.omega.sdk.init.OmegaSDK
import com.didichuxing.security.safecollector.DeviceInfo

class ReportUtils {
    companion object {
        private const val hook_io_thread_error = "tech_hook_io_thread_error"
        private const val tech_hook_io_thread_init_error = "tech_hook_io_thread_init_error"
        private const val hook_io_thread_msg = "tech_hook_io_thread_msg"
        private const val tech_thread_suspend_abort_hook = "tech_thread_suspend_abort_hook"
        private const val SDK_VER = "0.1.9"

        /**
         * 每台设备只上报一次，标记保存在本地
         */
        @JvmStatic
        fun reportHookError(type: Boolean) {
            // The flag is written only after trackEvent. If tracking throws, the flag stays unset
            // and a later call tries again. The type argument is stored under the key "allow".
            if (SpUtils.instance.getBoolean("is_reported", false)) return

            val map = HashMap<String, Any>()
            map["allow"] = type
            map["sdk_ver"] = SDK_VER
            map["model"] = "${DeviceInfo.getModel()}"

            OmegaSDK.trackEvent(hook_io_thread_error, map)
            SpUtils.instance.putBoolean("is_reported", true)
        }

        @JvmStatic
        fun reportInitError() {
            // Uses its own flag key, separate from reportHookError, so sending one error does not
            // block the other.
            if (SpUtils.instance.getBoolean("is_init_reported", false)) return

            val map = HashMap<String, Any>()
            map["sdk_ver"] = SDK_VER
            map["model"] = "${DeviceInfo.getModel()}"

            OmegaSDK.trackEvent(tech_hook_io_thread_init_error, map)
            SpUtils.instance.putBoolean("is_init_reported", true)
        }

        const val TYPE_ABORT_HOOK_ERROR = "0"

        const val TYPE_ABORT_HOOK_TIME_OUT = "4"

        const val TYPE_ABORT_HOOK_INIT = "3"

        @JvmStatic
        fun reportTIHookMsg(type: String, msg: String) {
            val map = HashMap<String, Any>()
            map["type"] = type
            map["msg"] = msg
            map["sdk_ver"] = SDK_VER
            map["model"] = "${DeviceInfo.getModel()}"

            OmegaSDK.trackEvent(hook_io_thread_msg, map)
        }

        const val TYPE_TI_HOOK_NO_START_ERROR = "0"

        const val TYPE_TI_HOOK_START_ERROR = "1"

        const val TYPE_TI_HOOK_INIT_CHECK = "2"

        const val TYPE_TI_HOOK_GET_INFO_ERROR = "2"

        const val TYPE_TI_HOOK_GET_INFO_CHECK = "1"

        @JvmStatic
        fun reportThreadSuspendAbortHook(type: String, msg: String) {
            val map = HashMap<String, Any>()
            map["type"] = type
            map["msg"] = msg
            map["sdk_ver"] = SDK_VER
            map["model"] = "${DeviceInfo.getModel()}"

            OmegaSDK.trackEvent(tech_thread_suspend_abort_hook, map)
        }
    }
}
