/*
 * Passes quota updates to a nullable platform QuotaUpdater, dropping them silently when none is
 * wrapped.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.WebStorage
import com.didi.onehybrid.api.wrapper.IQuotaUpdater

/**
 * Wrap QuotaUpdater class
 */
class QuotaUpdaterImpl(val origin: WebStorage.QuotaUpdater?) : IQuotaUpdater {
    override fun updateQuota(newQuota: Long) {
        origin?.updateQuota(newQuota)
    }

    override fun getOriginEntity(): Any? {
        return origin
    }
}
