/*
 * Contract through which the host supplies the city id, whether the IDC channel is allowed, and
 * the log trace id.
 */
package com.didi.sdk.foundation.net.core.initconfig

interface NetIdcConfig {
    /**
     * 获取城市id
     */
    fun getLocCityId(): String?

    /**
     * 是否允许IDC通道
     */
    fun enableIDC(): Boolean

    /**
     * 获取日志trace_id
     */
    fun getOmegaTraceId(): String?
}
