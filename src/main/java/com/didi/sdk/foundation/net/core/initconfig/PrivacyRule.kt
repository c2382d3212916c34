package com.didi.sdk.foundation.net.core.initconfig

/**
 * Which request headers and params are privacy data to strip, per URL, and which to add.
 */
interface PrivacyRule {
    fun hasPrivacyHeaderConfig(url: String): Boolean
    fun hasPrivacyParamConfig(url: String): Boolean
    /**
     * Each check takes both the key and the URL, since the rules are kept per URL.
     */
    fun shouldRemovePrivacyHeader(headerKey: String, url: String): Boolean
    fun shouldRemovePrivacyParam(paramKey: String, url: String): Boolean
    fun getAddHeaderParam(url: String): Map<String, Any>
    fun getAddPrivacyParam(url: String): Map<String, Any>
}
