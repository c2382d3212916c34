package com.didi.tools.jvmti.config

import com.didichuxing.apollo.sdk.Apollo

/**
 * The remote gate of the JVMTI agent: the toggle turns it on, and its "abis" param lists, comma
 * separated, the device identifiers it stays off on.
 */
object JvmtiGate {
    private const val TOGGLE = "tech_jvmti_gate"

    @JvmStatic
    fun isOn(): Boolean = Apollo.getToggle(TOGGLE).allow()

    /**
     * Blank entries are dropped, so an empty param gives an empty list and "a, ,b" gives [a, b].
     */
    @JvmStatic
    fun abis(): List<String> = Apollo.getToggle(TOGGLE).experiment.getParam("abis", "")
        .split(',').map { it.trim() }.filter { it.isNotEmpty() }
}
