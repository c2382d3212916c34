package com.didi.sdk.business.core.safety.net

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.foundation.net.NetUrlUtil
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the safety module's Retrofit services against the business host (its scheme, host and
 * port replaced by the setting driver.baseUrl where one is given).
 */
class RetrofitWrapperNode private constructor() {

    /**
     * Builds a new Retrofit on every call, so a changed host reaches only services created
     * afterwards. Retrofit rejects a base URL without a trailing slash, hence the appended one.
     */
    fun <T> createRabit(service: Class<T>): T {
        val url = NetUrlUtil.resolve(BusinessEnv.getInstance().host)
        return Retrofit.Builder()
            .baseUrl(if (url.endsWith("/")) url else "$url/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }

    companion object {
        private val INSTANCE = RetrofitWrapperNode()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
