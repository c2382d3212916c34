package com.didi.sdk.business.core.orderselector.constants

import androidx.annotation.StringRes

/** One step of the grab-order loading dialog: its text, animation and how long it stays. */
class GrabDialogRes(@StringRes val text: Int, val animUrl: String?, val animDuration: Long)
