/*
 * Puts the given list position into an intent under a fixed extra key and returns that intent.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import android.content.Intent

internal class PositionIntentProvider(private val position: Int) : (Intent) -> Intent {
    override fun invoke(intent: Intent): Intent = intent.putExtra("param_sfc_match_order_list_position", position)
}
