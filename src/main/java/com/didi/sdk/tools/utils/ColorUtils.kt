package com.didi.sdk.tools.utils

/** The colour helper under the name the business pages use: [ColorUtil]. */
typealias ColorUtils = ColorUtil
