/*
 * Holds constant parameter-name keys for tracking events, reachable without an instance through
 * the companion object.
 */
package com.didi.sdk.foundation.omega

/**
 * 埋点参数的键常量
 */

class TrackConstants {
    companion object {
        /**
         * 真实的App包名
         */
        const val KEY_REAL_APP_PACKAGE_NAME = "s_app_name"

        /**
         * 公司id
         */
        const val KEY_COMPANY_ID = "company_id"
    }
}
