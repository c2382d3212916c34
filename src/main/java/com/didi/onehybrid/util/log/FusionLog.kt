/*
 * Formats each message as "[ Fusion ] tag : message" and passes it to the one logger installed
 * through init. Until init runs, every call is dropped. The d and i calls write to the same place
 * as log.
 */
package com.didi.onehybrid.util.log

object FusionLog {

    private var fusionLogger: FusionLogger? = null

    fun init(fusionLogger: FusionLogger) {
        this.fusionLogger = fusionLogger
    }

    @JvmStatic
    fun log(tag: String = "", message: String = "") {
        logInternal(tag, message)
    }

    @JvmStatic
    fun log(message: String ="") {
        logInternal("", message)
    }

    /** Debug and info lines go to the same log. */
    @JvmStatic
    fun d(tag: String, message: String) = logInternal(tag, message)

    @JvmStatic
    fun i(tag: String, message: String) = logInternal(tag, message)

    private fun logInternal(tag: String = "", message: String = "") {
        val builder = StringBuilder()
        builder.append("[ Fusion ] ")
            .append(tag)
            .append(" : ")
            .append(message)

        // A null logger means init has not run yet, so the line is silently discarded.
        fusionLogger?.let {
            it.fusionLog(builder.toString())
        }
        builder.clear()
    }
}
