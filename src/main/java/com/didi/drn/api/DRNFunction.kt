package com.didi.drn.api

import org.json.JSONObject

/** A native event a page registers for JS to call: JSON in, JSON (or null for none) out. */
interface DRNFunction {
    /**
     * A null return means no result now; a later answer goes back through callback.
     */
    fun invoke(params: JSONObject?, callback: DRNFunctionCallback): JSONObject?
}

/** Hands a later answer of a [DRNFunction] back to JS. */
interface DRNFunctionCallback {
    fun callback(result: JSONObject?)
}
