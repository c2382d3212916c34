/*
 * Results carry the status integer, 0 to 4, not the ordinal.
 */
package com.draberio.bundle.manager.core

/** Status codes of [com.draberio.bundle.manager.model.DRNBundleResult]. */
enum class GetBundleStatus(val status: Int) {
    Success(0),
    MetaFailed(1),
    SingleQueryApiFailed(2),
    DownloadFailed(3),
    PartDownloadFailed(4)
}
