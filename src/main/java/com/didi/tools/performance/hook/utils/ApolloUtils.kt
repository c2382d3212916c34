/*
 * Uses remote feature toggles to decide whether each hook may run on the current device model.
 * Each method reads one toggle and returns false if the toggle is off. Otherwise it reads a
 * comma-separated model list from the toggle's experiment parameters. getIsAllow treats that list
 * as an allow list, while getThreadSuspendAbortHookAllow and getIsAllowCheck treat it as a block
 * list. An empty parameter lets every model pass. Nothing is cached, so each call reads the toggle
 * and the device model again.
 */
package com.didi.tools.performance.hook.utils

import android.text.TextUtils
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.security.safecollector.DeviceInfo

class ApolloUtils {
    companion object {
        private const val hook_io_thread_count = "hook_io_thread_count"
        private const val hook_io_thread_count_check = "hook_io_thread_count_check"
        private const val thread_suspend_abort_hook = "thread_suspend_abort_hook"
        private const val white_models = "white_models"
        private const val black_models = "black_models"

        @JvmStatic
        fun getIsAllow(): Boolean {
            val toggle = Apollo.getToggle(hook_io_thread_count, false)
            if (!toggle.allow()) return false
            val experiment = toggle.experiment
            val whiteModels = experiment.getParam(white_models, "")

            if (TextUtils.isEmpty(whiteModels)) {
                return true
            }
            val model = DeviceInfo.getModel()

            for (item in whiteModels.split(",")) {
                val subItem = item.trim()
                if (TextUtils.isEmpty(subItem)) continue
                if (TextUtils.equals(subItem, model)) return true
            }

            return false
        }

        @JvmStatic
        fun getThreadSuspendAbortHookAllow(): Boolean {
            val toggle = Apollo.getToggle(thread_suspend_abort_hook, false)
            if (!toggle.allow()) return false
            val experiment = toggle.experiment
            val blackModels = experiment.getParam(black_models, "")

            if (TextUtils.isEmpty(blackModels)) {
                return true
            }
            val model = DeviceInfo.getModel()

            for (item in blackModels.split(",")) {
                val subItem = item.trim()
                if (TextUtils.isEmpty(subItem)) continue
                if (TextUtils.equals(subItem, model)) return false
            }

            return true
        }

        @JvmStatic
        fun getIsAllowCheck(): Boolean {
            val toggle = Apollo.getToggle(hook_io_thread_count_check, false)
            if (!toggle.allow()) return false
            val experiment = toggle.experiment
            val blackModels = experiment.getParam(black_models, "")

            if (TextUtils.isEmpty(blackModels)) {
                return true
            }
            val model = DeviceInfo.getModel()

            for (item in blackModels.split(",")) {
                val subItem = item.trim()
                if (TextUtils.isEmpty(subItem)) continue
                if (TextUtils.equals(subItem, model)) return false
            }

            return true
        }
    }
}
