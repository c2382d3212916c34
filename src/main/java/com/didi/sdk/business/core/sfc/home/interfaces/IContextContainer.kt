package com.didi.sdk.business.core.sfc.home.interfaces

/** The observable container, as the carpool pages name it. */
typealias IContextContainer<T> = ObservableContainer<T>
