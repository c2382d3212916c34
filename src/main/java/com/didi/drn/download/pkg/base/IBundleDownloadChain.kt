/*
 * Contract for one download-chain link: set and read its successor, and handle a request as a
 * suspending call.
 */
package com.didi.drn.download.pkg.base

import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest

interface IBundleDownloadChain {
    fun setNext(chain: IBundleDownloadChain): IBundleDownloadChain

    fun getNext(): IBundleDownloadChain?

    suspend fun handle(chainRequest: ChainRequest) : BundleDownloadResult
}
