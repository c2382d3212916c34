package com.didi.sdk.business.core.home.api.interfaces

import com.didi.sdk.business.core.home.api.listener.HomeContainerListener

/** The home container's listener, named as its callers import it. */
typealias IHomeContainerListener = HomeContainerListener
