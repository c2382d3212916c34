/*
 * Sends every bundle from BundleCleaner to the repo in fixed-size chunks and passes each
 * successful response's bundles to BatchProcessor for download.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.bootstrap.Logger2
import com.draberio.bundle.manager.model.BatchBundle
import com.draberio.bundle.manager.repo.BundleRepo
import kotlinx.coroutines.CoroutineScope

class FetchBatchBundles : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val batchSize = 5
        // Eleven bundles give chunks of 5, 5 and 1, requested one after another.
        val batches = BundleCleaner.getAllBundles().chunked(batchSize)
        for (batch in batches) {
            val response = BundleRepo().requestBatchBundle(batch)
            Logger2.log("batch 接口response = $response")
            if(response != null && response.code == 0){
                response.data?.let {
                    (it as BatchBundle).let { batchBundle ->
                        batchBundle.bundles?.let { bundles ->
                            BatchProcessor.downloadBundle(bundles)
                        }
                    }
                }
            }else{
                // A null response or nonzero code ends the whole run, so later chunks are never
                // requested.
                return
            }


        }
    }
}
