/*
 * Limits how many times a request is retried, using a cap that an Apollo toggle callback sets.
 * Callers call retry() after each attempt, check needRetry() before the next one, and call
 * retryFinish() to reset the counter. Until the callback runs, the cap stays 0, so needRetry()
 * returns false.
 */
package com.peltelin.driver.order_serving.serving.util

import com.didi.sdk.business.api.ApolloConfigManager

class ReqRetryManager(apolloName: String, retryTimesApolloKey: String) {

    companion object {
        private const val NO_RETRY_MAX_COUNT = 0
        private const val DEFAULT_RETRY_MAX_COUNT = 5
    }

    @Volatile
    private var retryMaxCount = 0

    @Volatile
    private var currentRetryCount = 0

    init {
        ApolloConfigManager.getInstance().getToggle(apolloName) {
            toggle ->
                retryMaxCount = if (toggle.isEnabled) {
                    // An enabled toggle without this key allows 5 retries.
                    toggle.config.getIntValue(retryTimesApolloKey, DEFAULT_RETRY_MAX_COUNT)
                } else {
                    NO_RETRY_MAX_COUNT
                }
        }
    }

    fun retry() {
        currentRetryCount++
    }

    fun needRetry(): Boolean {
        return currentRetryCount < retryMaxCount
    }

    fun retryFinish() {
        currentRetryCount = 0
    }

}
