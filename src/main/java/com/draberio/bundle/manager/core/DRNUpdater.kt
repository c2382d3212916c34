/*
 * Asks the repository for one bundle's info and, on reply code 0 with data, has BundleLoader load
 * that name and version, logging the result.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.bootstrap.Logger2
import com.draberio.bundle.manager.repo.BundleRepo

object DRNUpdater {

    /**
     * 判断是否更新单个bundle
     */
    suspend fun checkUpdateSingleBundle(bundleName : String) {
        val response = BundleRepo().requestSingleBundle(bundleName, "")
        // A null response or a nonzero code logs an error; code 0 with null data does nothing.
        if (response?.code == 0) {
            response.data?.let { bundleInfo ->
                // 只更新一个bundle
                BundleLoader.load(bundleInfo.name, bundleInfo.version, false) {
                    Logger2.i("bundle异步更新结果，$it")
                }
            }
        } else {
            Logger2.e("checkUpdateSingleBundle, fetch 接口response = null")
        }
    }

}
