/*
 * Filters request headers or parameters for a URL. Each function returns the input map unchanged
 * when it is null, privacy is disabled, no rule is provided, or the rule has no config for that
 * URL. Otherwise it returns a copy holding only the entries the rule does not remove.
 */
package com.didi.sdk.foundation.net.util

import com.didi.sdk.foundation.net.NetManager

fun removePrivacyHeader(paramMap: Map<String, Any?>?, url: String): Map<String, Any?>? {
    if (paramMap == null) {
        return paramMap
    }
    if (!NetManager.getInstance().isPrivacyEnabled()) {
        return paramMap
    }
    val privacyRule = NetManager.getInstance().getPrivacyRuleProvider()?.getPrivacyRule() ?: return paramMap

    if (!privacyRule.hasPrivacyHeaderConfig(url)) {
        return paramMap
    }

    // LinkedHashMap keeps the original key order, and the entries go into a new map rather than
    // being removed from the input.
    val filteredParams = LinkedHashMap<String, Any?>()
    for ((key, value) in paramMap) {
        if (!privacyRule.shouldRemovePrivacyHeader(key, url)) {
            filteredParams[key] = value
        }
    }
    return filteredParams
}

fun removePrivacyParam(paramMap: Map<String, Any?>?, url: String): Map<String, Any?>? {
    if (paramMap == null) {
        return paramMap
    }
    if (!NetManager.getInstance().isPrivacyEnabled()) {
        return paramMap
    }
    val privacyRule = NetManager.getInstance().getPrivacyRuleProvider()?.getPrivacyRule() ?: return paramMap
    if (!privacyRule.hasPrivacyParamConfig(url)) {
        return paramMap
    }
    val filteredParams = LinkedHashMap<String, Any?>()
    for ((key, value) in paramMap) {
        if (!privacyRule.shouldRemovePrivacyParam(key, url)) {
            filteredParams[key] = value
        }
    }
    return filteredParams
}
