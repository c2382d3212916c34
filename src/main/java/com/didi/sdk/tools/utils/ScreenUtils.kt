package com.didi.sdk.tools.utils

/** The screen helper under the name the business pages use: [ScreenUtil]. */
typealias ScreenUtils = ScreenUtil
