/*
 * Maps a BundleInfo onto a new DownloadModel field by field, and lets callers build a
 * DRNBundleResult in a block before passing it to a callback.
 */
package com.draberio.bundle.manager.bootstrap

import com.didi.drn.download.pkg.model.DownloadModel
import com.draberio.bundle.manager.model.BundleInfo
import com.draberio.bundle.manager.model.DRNBundleResult

/**
 * 转为download包模型
 */
internal fun BundleInfo.transToDownloadModel(): DownloadModel {
    return DownloadModel().apply {
        // The labelled this is required because inside apply the bare names would refer to the
        // DownloadModel's own fields.
        name = this@transToDownloadModel.name
        version = this@transToDownloadModel.version
        url = this@transToDownloadModel.url
        md5 = this@transToDownloadModel.md5
        files = this@transToDownloadModel.files
        extras = this@transToDownloadModel.extras
    }
}

// 构建结果并回调给接收者
internal fun ((DRNBundleResult) -> Unit).result(result: DRNBundleResult.() -> Unit) {
    invoke(DRNBundleResult().apply(result))
}
