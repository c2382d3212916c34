/*
 * Callback contract for reporting a failed or finished web view load.
 */
package com.didi.sdk.business.core.home.component.viewholder.hundredfiftyeighteyorgv

interface HomeCustomWebViewLoadListener {
    fun onLoadError()

    fun onLoadFinished()
}
