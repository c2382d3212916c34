/*
 * Holds top-level compile-time constants: string keys for headers, events and attributes, string
 * error codes, small integer codes, size limits and a JavaScript template. Each is a const val, so
 * Kotlin inlines its value at every use site, and callers compiled separately see a change only
 * after they are rebuilt.
 */
package com.didi.onehybrid.business

const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM: String = "from"
const val FUSION_URL_SENSITIVE_KRY: String = "param_key"
const val OMEGA_EVENT_SENSITIVE_PARAM_MONITOR = "tech_sensitive_param_monitor"
const val DEBUG_MONITOR_ENABLE = "webview_debug_monitor_enable"
const val FUSION_URL_SENSITIVE_VALUE: String = "param_value"
const val FUSION_HEADER_SOURCE_NET: String = "net"
const val WEB_DELEGATE: String = "webDelegate"
const val WEB_ASSEMBLER: String  = "webAssembler"
const val ATTRS_SENSITIVE_PARAM_MONITOR_PARAM = "param"
const val FUSION_UA: String = "FusionKit/2.0.0"
const val FUSION_OFFLINE_EVENT_TYPE = "fusion_offline_event_type"
const val ATTRS_SENSITIVE_PARAM_MONITOR_PATH: String = "path"
const val FUSION_HEADER_KEY: String = "fusion_source"
const val ACTIVE: Int = 4
const val FUSION_HEADER_SOURCE_CACHE: String = "cache"
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM_VALUE = 1


/**
 * These error codes are Strings, not Ints, so they match only as text.
 */
const val ERROR_CODE_NO_INTERFACE: String = "401"
const val ERROR_CODE_NO_MODULE: String = "400"
const val ERROR_CODE_CALLBACK: String = "403"
const val ERROR_CODE_INVALID_ARGUMENTS: String = "402"
const val FUSION_HEADER_ACCESS_ORIGIN: String = "Access-Control-Allow-Origin"
const val HYBRID_DIR: String = "fusioncache"
const val FUSION_OFFLINE_EVENT_BROADCAST_RECEIVER: String = "fusion_offline_event"
const val FUSION_URL_SENSITIVE_PARAM: String = "fusion_url_sensitive_param"
const val FUSION_HEADER_SOURCE_OFFLINE: String = "offline"
const val FUSION_WEB_PERFORMANCE_EVENT: String = "tech_fusion_web_performace"

/**
 * There are eight %s slots, filled in order, for example by String.format. The first,
 * webviewLoadTime, is inserted unquoted, so it must be a JavaScript value such as 1234. The other
 * seven are wrapped in single quotes and become string literals. The function runs at once and
 * replaces any earlier window.FKMetrics object.
 */
const val UPLOAD_JS : String = "javascript:(function () { \n" +
        "                             window.FKMetrics={}; \n" +
        "                              window.FKMetrics.webviewLoadTime = %s;\n" +
        "                               window.FKMetrics.behavior_id='%s'; \n" +
        "                               window.FKMetrics.launch_state='%s'; \n" +
        "                               window.FKMetrics.net_state='%s'; \n" +
        "                               window.FKMetrics.brand='%s'; \n" +
        "                               window.FKMetrics.async_load='%s'; \n" +
        "                               window.FKMetrics.login_state='%s'; \n" +
        "                               window.FKMetrics.prior_start_web='%s'; \n" +
        "                              })();";

const val WHITE_CHECKER: String = "whiteChecker"

/**
 * 150 * 1024 * 1024 evaluates to 157286400, and the L suffix keeps the product a Long.
 */
const val MAX_DIR_LEN: Long = 150L* 1024 * 1024


const val LOW_MEMORY_MAX_SIZE_MULTIPLIER = 0.1f


const val FUSION_OFFLINE_DOWNLOAD_EVENT_MSG = 10023

const val  ENTRY_METADATA = 0

/**
 * Multiplying any size by 0f always yields 0, whereas LOW_MEMORY_MAX_SIZE_MULTIPLIER turns 100
 * into 10.
 */
const val  MAX_SIZE_MULTIPLIER = 0f

const val  ENTRY_BODY = 1

const val FUSION_OFFLINE_DOWNLOAD_EVENT = "1"

/**
 * ENTRY_METADATA and ENTRY_BODY are 0 and 1, and ENTRY_COUNT is 2, one past the larger of the two.
 */
const val  ENTRY_COUNT = 2

const val  SYSTEM = 5

const val FUSION_OFFLINE_DEF_EVENT = "0"

const val TRACE_ID_LENGTH = 11

const val DISK = 1

const val HTTP = 2

const val OFFLINE = 3


/**
 * the fusion version code
 *
 */
const val VERSION: Int = 202206
