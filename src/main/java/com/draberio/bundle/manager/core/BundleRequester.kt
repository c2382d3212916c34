package com.draberio.bundle.manager.core

import com.didi.drn.util.Const
import com.draberio.bundle.manager.model.DRNBundleResult

/** Answers a bundle request from the device, fetching what is missing and checking for an update. */
class BundleRequester {
    /**
     * The base bundle is only the bundle named by Const.CONST_BASE_BUNDLE_NAME and loads like any
     * other.
     */
    fun getBaseBundle(callback: (DRNBundleResult) -> Unit) = getBundle(Const.CONST_BASE_BUNDLE_NAME, callback)

    fun getBundle(bundleName: String, callback: (DRNBundleResult) -> Unit) =
        BundleLoader.load(bundleName, "", true, callback)
}
