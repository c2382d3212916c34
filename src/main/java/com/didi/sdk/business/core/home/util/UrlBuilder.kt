/*
 * Appends query parameters, each encoded, to a parsed URL in call order and returns it as text.
 */
package com.didi.sdk.business.core.home.util

import android.net.Uri

/** Adds query parameters to a URL. */
class UrlBuilder(url: String) {
    private val builder = Uri.parse(url).buildUpon()

    fun addParam(key: String, value: String): UrlBuilder {
        builder.appendQueryParameter(key, value)
        return this
    }

    fun build(): String = builder.build().toString()
}
