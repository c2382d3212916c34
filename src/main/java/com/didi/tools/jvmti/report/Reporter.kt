/*
 * Declares one operation that sends an event key with its payload map.
 */
package com.didi.tools.jvmti.report

interface Reporter {

    fun report(key: String, info: Map<String, Any>)
}
