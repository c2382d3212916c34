package com.didi.sdk.business.core.sfc.home.interfaces

/** The container observer, as the carpool pages name it. */
typealias IContainerObserver = ContainerObserver
