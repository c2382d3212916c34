/*
 * Declares the callback that receives each library key with its load details.
 */
package com.didi.tools.ultron.loader

interface Reporter {

    /**
     * 报告lib加载情况
     */
    fun report(key: String, info: Map<String, Any>)
}
