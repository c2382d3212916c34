/*
 * Declares two suspend POST endpoints returning bundle metadata, a batch query and a single-bundle
 * query, whose JSON bodies are serialized by the Gson converter.
 */
package com.draberio.bundle.manager.repo

import com.draberio.bundle.manager.model.BatchBundle
import com.draberio.bundle.manager.model.BundleRequest
import com.draberio.bundle.manager.model.SingleBundle
import com.draberio.bundle.manager.model.SingleBundleRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface BundleApi {
    @POST("/bundle/api/batch/query")
    @Headers("Content-Type: application/json")
    suspend fun fetchBundles(@Body bundleRequest: BundleRequest): DRNResponse<BatchBundle>?

    @POST("/bundle/api/single/query")
    @Headers("Content-Type: application/json")
    suspend fun fetchSingleBundle(@Body singleBundleRequest: SingleBundleRequest): DRNResponse<SingleBundle>?
}
