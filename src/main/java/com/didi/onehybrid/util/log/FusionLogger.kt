/*
 * Receives each fully formatted line that FusionLog produces.
 */
package com.didi.onehybrid.util.log

interface FusionLogger {
    fun fusionLog(logger: String)
}
