/*
 * Holds the successor link for each download step and builds result objects through a configuring
 * lambda.
 */
package com.didi.drn.download.pkg.base

import com.didi.drn.download.pkg.model.BundleDownloadResult

abstract class AbsDownloadChain : IBundleDownloadChain {
    var nextChain: IBundleDownloadChain? = null

    override fun setNext(chain: IBundleDownloadChain): IBundleDownloadChain {
        nextChain = chain
        // Returns the new link rather than this, so chained setNext calls extend the list.
        return chain
    }

    override fun getNext(): IBundleDownloadChain? {
        return nextChain
    }

    fun getChainResult(result: BundleDownloadResult.() -> Unit): BundleDownloadResult {
        return BundleDownloadResult().apply(result)
    }
}
