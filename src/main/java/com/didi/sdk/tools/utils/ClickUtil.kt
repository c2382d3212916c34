package com.didi.sdk.tools.utils

/** The fast-click guard under the name the order pages use: [DoubleClickUtil]. */
typealias ClickUtil = DoubleClickUtil
