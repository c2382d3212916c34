package com.didi.sdk.tools.utils

/** The fast-click guard under the name the business pages use: [DoubleClickUtil]. */
typealias ClickUtils = DoubleClickUtil
