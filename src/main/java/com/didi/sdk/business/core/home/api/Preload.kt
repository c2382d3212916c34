package com.didi.sdk.business.core.home.api

/** A preload of the home's pages. */
interface Preload {
    /** Told when a preload is done. */
    interface Callback
}
