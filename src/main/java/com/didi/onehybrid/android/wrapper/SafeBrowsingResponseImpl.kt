/*
 * Forwards Safe Browsing decisions (show a warning, proceed, or go back) to the wrapped platform
 * response.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.SafeBrowsingResponse
import com.didi.onehybrid.api.wrapper.ISafeBrowsingResponse

class SafeBrowsingResponseImpl(val origin: SafeBrowsingResponse?) : ISafeBrowsingResponse {

    /**
     * Each action silently does nothing if no platform response was wrapped.
     */
    override fun showInterstitial(allowReporting: Boolean) {
        origin?.showInterstitial(allowReporting)
    }

    override fun proceed(report: Boolean) {
        origin?.proceed(report)
    }

    override fun backToSafety(report: Boolean) {
        origin?.backToSafety(report)
    }

    override fun getOriginEntity(): Any? {
        return origin
    }
}
