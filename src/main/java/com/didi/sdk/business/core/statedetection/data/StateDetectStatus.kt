package com.didi.sdk.business.core.statedetection.data

/** The detection page's sections. */
object StateDetectStatus {
    /**
     * There is only one value, so STRONG_INFO_LIST is the sole section a status can name.
     */
    enum class Status {
        /** The strong hints list is ready to show. */
        STRONG_INFO_LIST
    }
}
