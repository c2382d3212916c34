/*
 * Wraps ApolloSdk lookups so callers get a plain Boolean, Int, String or typed value for a toggle
 * key. Each method fetches the toggle by key on every call and keeps no state of its own. Where a
 * method checks allow, it falls back to the caller's default when the toggle is off.
 */
package com.didi.onehybrid.util.hundredfiftyeightokridha

import com.didichuxing.apollo.sdk.ApolloSdk

object ToggleUtils {

    fun getStatus(toggleKey: String?): Boolean {
        return getStatus(toggleKey, false)
    }

    fun getStatus(toggleKey: String?, defaultStatus: Boolean): Boolean {
        val toggle = ApolloSdk.getToggle(toggleKey, defaultStatus)
        return toggle.allow
    }

    /**
     * Returns true only when the toggle is allowed and the experiment parameter, read with value
     * as its fallback, equals targetValue; every other case returns false.
     */
    fun getApolloExperimentBoolean(toggleKey: String?, experimentKey: String?, value: Int, targetValue: Int): Boolean {
        var status = false
        val toggle = ApolloSdk.getToggle(toggleKey)
        if (toggle.allow) {
            val flash = toggle.experiment.getParam(experimentKey, value)
            if (flash != null) {
                status = flash == targetValue
            }
        }
        return status
    }

    fun getApolloExperimentIntValue(toggleKey: String?, experimentKey: String?, defaultExperimentValue: Int): Int {
        var value = defaultExperimentValue
        val toggle = ApolloSdk.getToggle(toggleKey)
        if (toggle != null && toggle.allow) {
            value = toggle.experiment.getParam(experimentKey, defaultExperimentValue).toInt()
        }
        return value
    }

    fun getApolloExperimentStringValue(toggleKey: String?, experimentKey: String?, defaultExperimentValue: String): String {
        // An off or missing toggle yields the given default, as in the Int
        // variant.
        var value = defaultExperimentValue
        val toggle = ApolloSdk.getToggle(toggleKey)
        if (toggle != null && toggle.allow) {
            value = toggle.experiment.getStringParam(experimentKey, defaultExperimentValue)
        }
        return value
    }

    /**
     * Unlike the other readers, this one does not check allow, so it returns whatever the
     * experiment reports even when the toggle is off.
     */
    fun <T> getApolloExperimentParam(toggleKey: String?, experimentKey: String?, defaultValue: T): T {
        val toggle = ApolloSdk.getToggle(toggleKey)
        return toggle.experiment.getParam(experimentKey, defaultValue)
    }

    fun hitControlGroup(toggleKey: String?): Boolean {
        val toggle = ApolloSdk.getToggle(toggleKey)
        return if (toggle != null && toggle.allow && toggle.experiment != null) {
            val experiment = toggle.experiment
            "control_group".equals(experiment.groupName)
        } else false
    }
}
