/*
 * Any exception yields false, whether a timeout, an unknown host, a malformed networkCheckUrl or a
 * non-HTTP scheme failing the cast; both outcomes are logged under WorkManagerWorkaround.TAG.
 */
package com.didi.tools.ultron.loader.download

import com.sdk.log.core.Logger
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope

/**
 * Treats the network as validated if a HEAD request to checkUrl connects; the response code is not
 * read.
 */
internal class RecheckNetworkValidatedLambda : suspend (CoroutineScope) -> Boolean {

    /**
     * The request blocks whichever thread runs this coroutine for as long as the network takes.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return try {
            val url = URL(WorkManagerWorkaround.networkCheckUrl)
            val conn = url.openConnection() as HttpURLConnection
            // Each timeout is 15000 ms, so a dead network can hold this check for about 30 s.
            conn.connectTimeout = 15000
            conn.readTimeout = 15000
            conn.requestMethod = "HEAD"
            conn.connect()

            Logger.getInstance().info(WorkManagerWorkaround.TAG, "Recheck network state validated=true")
            true
        } catch (e: Exception) {
            Logger.getInstance().info(WorkManagerWorkaround.TAG, "Recheck network state validated=false")
            false
        }
    }
}
