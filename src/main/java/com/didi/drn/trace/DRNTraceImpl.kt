package com.didi.drn.trace

import com.didichuxing.apollo.sdk.hundredfiftyeightyxzssxg_2
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.facebook.drn.api.ITrace

class DRNTraceImpl : ITrace {

    override fun getApolloExperimentIntValue(
        toggleKey: String,
        paramKey: String,
        defaultExperimentValue: Int
    ): Int {
        // The default is returned unless the toggle exists and is on.
        var experimentValue = defaultExperimentValue
        //命中AB实验
        hundredfiftyeightyxzssxg_2.hundredfiftyeightyxzssxg(toggleKey)?.let { toggle ->
            if (toggle.hundredfiftyeightyzntxpaqk()){
               // The cast assumes the stored parameter is an Int and throws ClassCastException if
               // it holds another type.
               experimentValue = toggle.hundredfiftyeightagbrxjr().hundredfiftyeightyxzssxg(paramKey, defaultExperimentValue) as Int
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
        hundredfiftyeightyxzssxg_2.hundredfiftyeightyxzssxg(toggleKey)?.let { toggle ->
            if (toggle.hundredfiftyeightyzntxpaqk()){
                experimentValue = toggle.hundredfiftyeightagbrxjr().hundredfiftyeightyxzssxg(paramKey, defaultExperimentValue) as String
            }
        }
        return experimentValue
    }

    override fun getApolloStatus(key: String, defaultStatus: Boolean): Boolean {
        // Unlike the experiment getters, this uses the overload that takes a default status and is
        // read without a null check.
        return hundredfiftyeightyxzssxg_2.hundredfiftyeightyxzssxg(key, defaultStatus).hundredfiftyeightyzntxpaqk()
    }

    override fun hitGroup(toggleKey: String): String {
        var hitGroup = ""

        //命中AB实验
        hundredfiftyeightyxzssxg_2.hundredfiftyeightyxzssxg(toggleKey)?.let {
            // Returns an empty string whenever the toggle is missing or off.
            if (it.hundredfiftyeightyzntxpaqk() && it.hundredfiftyeightagbrxjr() != null) {
                hitGroup = it.hundredfiftyeightagbrxjr().hundredfiftyeightyzntxpaqk()
            }
        }
        return hitGroup
    }

    override fun trace(eventId: String, attrs: Map<String, Any?>) {
        OmegaSDK.trackEvent(eventId, attrs)
    }

}
