package com.didi.sdk.tools.utils

/** The time helper under the name the business pages use: [TimeUtil]. */
typealias TimeUtils = TimeUtil
