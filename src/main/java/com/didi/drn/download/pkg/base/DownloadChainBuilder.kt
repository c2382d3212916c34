/*
 * Assembles download steps into a singly linked chain in the order they are added and hands out
 * the head link.
 */
package com.didi.drn.download.pkg.base

class DownloadChainBuilder {
    private var firstChain: IBundleDownloadChain? = null

    fun addChain(chain: IBundleDownloadChain) : DownloadChainBuilder{
        if (firstChain == null) {
            firstChain = chain
        } else {
            // walk to the last link and append the new chain there
            var lastChain = firstChain
            while (lastChain?.getNext() != null) {
                lastChain = lastChain!!.getNext()
            }

            lastChain?.setNext(chain)
        }
        return this
    }

    fun build() : IBundleDownloadChain {
        // Calling build before any addChain leaves no head, so it throws IllegalStateException.
        return firstChain?: throw IllegalStateException("没有下载链.")
    }

}
