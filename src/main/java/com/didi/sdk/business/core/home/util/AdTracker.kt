package com.didi.sdk.business.core.home.util

/** The ad tracking requests, as the home cards name them. */
typealias AdTracker = HomeAdTrackHelper
