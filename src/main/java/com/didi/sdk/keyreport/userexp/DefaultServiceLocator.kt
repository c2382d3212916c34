/*
 * Supplies the default user-participation repository: each request gets an RPC service of type
 * MapPoiRpcService for the given context and wraps it in a UserEXPRepository.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.NetworkParameter
import com.didi.sdk.keyreport.tools.MapPoiRpcService
import com.didi.sdk.keyreport.userexp.repository.UserEXPRepository

/**
 * 默认的 service locator
 */
class DefaultServiceLocator : UserParticipationServiceLocator() {

    override fun getUserParticipationServiceLocator(
        context: Context
    ): UserEXPRepository {
        val service = NetworkParameter.getRpcService(
            context, MapPoiRpcService::class.java,
            "https://map-poi.example"
        )
        // Nothing is cached here, so every call builds a new repository around the service it
        // received.
        return UserEXPRepository(service)
    }

}
