/*
 * Implements ITrace on top of the Apollo toggle SDK and the Omega event SDK. The experiment
 * getters start from the caller's default and replace it with the experiment parameter only when
 * the toggle exists and allows the user. hitGroup does the same for the group name and otherwise
 * returns an empty string. getApolloStatus passes the default to Apollo itself, and trace forwards
 * events to OmegaSDK unchanged.
 */
package com.didi.drn.trace

import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.facebook.drn.api.ITrace

class DRNTraceImpl : ITrace {

    override fun getApolloExperimentIntValue(
        toggleKey: String,
        paramKey: String,
        defaultExperimentValue: Int
    ): Int {
        // Stays the default when getToggle returns null or allow() is false.
        var experimentValue = defaultExperimentValue
        //命中AB实验
        Apollo.getToggle(toggleKey)?.let { toggle ->
            if (toggle.allow()){
               experimentValue = toggle.experiment.getParam(paramKey, defaultExperimentValue) as Int
            }
        }
        return experimentValue
    }


    override fun getApolloExperimentStringValue(
        toggleKey: String,
        paramKey: String,
        defaultExperimentValue: String
    ): String {
        var experimentValue = defaultExperimentValue
        //命中AB实验
        Apollo.getToggle(toggleKey)?.let { toggle ->
            if (toggle.allow()){
                experimentValue = toggle.experiment.getParam(paramKey, defaultExperimentValue) as String
            }
        }
        return experimentValue
    }

    override fun getApolloStatus(key: String, defaultStatus: Boolean): Boolean {
        return Apollo.getToggle(key, defaultStatus).allow()
    }

    override fun hitGroup(toggleKey: String): String {
        // Empty string means no group: no toggle, toggle not allowed, or no experiment attached.
        var hitGroup = ""

        //命中AB实验
        Apollo.getToggle(toggleKey)?.let {
            if (it.allow() && it.experiment != null) {
                hitGroup = it.experiment.groupName
            }
        }
        return hitGroup
    }

    override fun trace(eventId: String, attrs: Map<String, Any?>) {
        OmegaSDK.trackEvent(eventId, attrs)
    }

}
