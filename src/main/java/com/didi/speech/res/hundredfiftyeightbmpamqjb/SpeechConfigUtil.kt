/*
 * Reads feature toggles and experiment parameters from Apollo by switch key. Each call fetches the
 * toggle again and no state is kept here.
 */
package com.didi.speech.res.hundredfiftyeightbmpamqjb

import com.didichuxing.apollo.sdk.Apollo

import org.json.JSONObject

object SpeechConfigUtil {

    fun allow(switchKey: String): Boolean {
        return Apollo.getToggle(switchKey)
            .allow()
    }

    fun <T : Any> getParam(switchKey: String, key: String, defaultValue: T): T {
        val experiment = Apollo.getToggle(switchKey)
        // If the toggle carries no experiment, defaultValue is returned unchanged.
        val params = experiment.experiment ?: return defaultValue
        return params.getParam(key, defaultValue)
    }

    fun getParams(apolloKey: String?): JSONObject? {
        val experiment = Apollo.getToggle(apolloKey)
        // Without an experiment an empty object is returned; otherwise the "params" entry, which may be absent
        val params = experiment.experiment ?: return JSONObject()
        return params.hundredfiftyeighteyorgv().optJSONObject("params")
    }

}
