/*
 * Holds three privacy-removal switches from one Apollo toggle. Init fetches the toggle with a
 * change callback, and both the initial fetch and each callback refresh all three integer flags.
 * The getters treat a flag as enabled only when it equals 1.
 */
package com.didi.sdk.foundation.net.util

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.ApolloConfigManager
import com.didichuxing.apollo.sdk.IToggle

object PrivacyParamsApollo {

    private const val TAG = "PrivacyParamsApollo"

    /**
     * Flags start at 0 until refreshConfig runs. Any value other than 1 reads as false, including
     * a missing key, which defaults to 0.
     */
    private var allowOldPrivacyParamRemove = 0

    private var allowOldPrivacyHeaderRemove = 0

    private var allowNewPrivacy = 0

    init {
        val toggle =
            ApolloConfigManager.getInstance().getToggle(
                "kfdriver_privacy_remove_params",
                PrivacyParamsApollo::onToggleChanged
            )

        // The cast requires getToggle's result to be an IToggle. The initial flag values are
        // loaded here, not only when the toggle changes.
        refreshConfig(toggle as IToggle)
    }

    private fun onToggleChanged(toggle: IToggle) {
        refreshConfig(toggle)
    }

    fun isAllowOldPrivacyParamRemove(): Boolean {
        return allowOldPrivacyParamRemove == 1
    }

    fun isAllowOldPrivacyHeaderRemove(): Boolean {
        return allowOldPrivacyHeaderRemove == 1
    }

    fun isAllowNewPrivacy(): Boolean {
        return allowNewPrivacy == 1
    }

    private fun refreshConfig(toggle: IToggle) {
        allowOldPrivacyParamRemove =
            toggle.config.getIntValue("allow_old_privacy_param_remove", 0)
        allowOldPrivacyHeaderRemove =
            toggle.config.getIntValue("allow_old_privacy_header_remove", 0)
        allowNewPrivacy =
            toggle.config.getIntValue("allow_new_privacy", 0)

        ApiLogger.getInstance().info(
            "PrivacyParamsApollo",
            "privacy params remove apollo: allow_old_privacy_param_remove=$allowOldPrivacyParamRemove, allow_old_privacy_header_remove=$allowOldPrivacyHeaderRemove, allow_new_privacy=$allowNewPrivacy"
        )
    }
}
