package com.didi.sdk.tools.utils.ktx

import androidx.annotation.StringRes

/** Strings for callers that call them through an object. */
object StringExt {
    /**
     * The full name is needed, since the bare getString would call this method again and never
     * return.
     */
    @JvmStatic
    fun getString(@StringRes id: Int, vararg params: Any?): String = com.didi.sdk.tools.utils.ktx.getString(id, *params)
}
