/*
 * Receives experiment logs and, on a disk-IO background task, scans a ParamExperiment's param map
 * for Int 0, Double 0.0 or empty String values. When one is found for an experiment name not yet
 * reported, it sends one tracking event with that key, the name and the test key, then records the
 * name so later logs for it are skipped. Error logs are ignored.
 */
package com.didi.sdk.foundation.apollo.core

import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.apollo.sdk.ParamExperiment
import com.didichuxing.apollo.sdk.log.ApolloErrorLog
import com.didichuxing.apollo.sdk.log.ApolloLog
import com.didichuxing.apollo.sdk.log.ILogDelegate
import java.util.concurrent.CopyOnWriteArraySet

class ApolloLogImpl : ILogDelegate {

    /**
     * Experiment names already reported; a concurrent set because it is read and written from
     * background tasks.
     */
    private val mSavedApollo = CopyOnWriteArraySet<String>()

    // Reports an experiment once when one of its params holds a zero or empty value
    override fun saveLog(apollo: ApolloLog?) {
        Schedulers.submitOnDiskIO {
            if (apollo == null) return@submitOnDiskIO
            val isSave = mSavedApollo.contains(apollo.name)

            // Only the last flagged key in map iteration order is kept, e.g. {a=0, b=""} reports
            // "b".
            var invalidParam = ""
            var hasInvalidParam = false
            // Experiments that are not a ParamExperiment cast to null and are never scanned.
            val mergeParam = apollo.toggle?.experiment as? ParamExperiment
            if ((!isSave) && (mergeParam?.mParamMap != null)) {
                mergeParam.mParamMap.entries.forEach {
                    val value = it.value
                    // Values of any other type, such as Long or Boolean, are never flagged.
                    when (value) {
                        is Int -> if (value == 0) {
                            hasInvalidParam = true
                            invalidParam = it.key
                        }
                        is Double -> if (value == 0.0) {
                            hasInvalidParam = true
                            invalidParam = it.key
                        }
                        is String -> if (value.isEmpty()) {
                            hasInvalidParam = true
                            invalidParam = it.key
                        }
                    }
                }
            }
            if (!isSave && hasInvalidParam) {
                OmegaTracker.getInstance().trackEvent(
                    "hh_apollo_invalid_param_en",
                    mapOf(
                        "invalid_param" to invalidParam,
                        "name" to apollo.name,
                        "test_key" to apollo.testKey
                    )
                )
                // A name is stored only after a report, so experiments with no flagged param are
                // scanned again on every log.
                mSavedApollo.add(apollo.name)
            }
        }
    }

    override fun saveErrorLog(errorLog: ApolloErrorLog?) {
    }
}
