package com.didi.sdk.business.core.home.api

/** The home container's API, as its callers name it. */
typealias HomeApiProvider = HomeApiProxy
