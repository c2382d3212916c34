/*
 * Builds bundle-service requests, fills them with the common parameters read from DRNBundleManager
 * and a fixed "android" platform, and sends them through the bundle service on RetrofitClient.
 * Each public suspend method delegates to a private helper. That helper creates a new request
 * object, applies the caller's builder lambda to it, and returns the service's nullable response.
 * Single requests also carry a bundle name and version. Batch requests carry a bundle list that is
 * first passed through BundleCleaner.
 */
package com.draberio.bundle.manager.repo

import com.draberio.bundle.manager.DRNBundleManager
import com.draberio.bundle.manager.core.BundleCleaner
import com.draberio.bundle.manager.model.BatchBundle
import com.draberio.bundle.manager.model.BundleRequest
import com.draberio.bundle.manager.model.DrnBundleMeta
import com.draberio.bundle.manager.model.SingleBundle
import com.draberio.bundle.manager.model.SingleBundleRequest

class BundleRepo {

    /**
     * A new BundleRequest is built on every call and configured only by the lambda, so no request
     * state is kept between calls.
     */
    private suspend fun requestFetch(bundleRequest: BundleRequest.() -> Unit): DRNResponse<BatchBundle>? {
        val params = BundleRequest()
        bundleRequest(params)
        val service = RetrofitClient.bundleService
        return service.fetchBundles(params)
    }

    private suspend fun requestSingle(singleBundleRequest: SingleBundleRequest.() -> Unit): DRNResponse<SingleBundle>? {
        val params = SingleBundleRequest()
        singleBundleRequest(params)
        val service = RetrofitClient.bundleService
        return service.fetchSingleBundle(params)
    }

    /**
     * 请求单个 bundle
     *
     * @param bundleName    bundle名
     * @param bundleVersion bundle版本
     */
    suspend fun requestSingleBundle(
        bundleName: String,
        bundleVersion: String
    ): DRNResponse<SingleBundle>? {
        // The common parameters are read when this method is called, so changes made in
        // DRNBundleManager apply to the next request.
        val params = DRNBundleManager.commonParams
        return requestSingle {
            this.name = bundleName
            this.version = bundleVersion
            this.appId = params.appId
            this.appVersion = params.appVersion
            this.channel = params.channel
            this.userId = params.userId
            this.sdkVersion = params.sdkVersion
            this.platform = "android"
            this.buildNumber = params.buildNumber
        }
    }

    /**
     * 请求多个 Bundle 返回 BatchBundle 对象的请求方法
     *
     * @param data 需要请求的 Bundle 的版本信息
     */
    suspend fun requestBatchBundle(data: List<DrnBundleMeta>): DRNResponse<BatchBundle>? {
        val params = DRNBundleManager.commonParams
        return requestFetch {
            this.appId = params.appId
            this.appVersion = params.appVersion
            this.channel = params.channel
            this.userId = params.userId
            this.sdkVersion = params.sdkVersion
            this.platform = "android"
            this.buildNumber = params.buildNumber
            // The metadata is sent only after BundleCleaner.prepareBundles has processed it, not
            // as the caller passed it.
            this.bundles = BundleCleaner.prepareBundles(data)
        }
    }
}
