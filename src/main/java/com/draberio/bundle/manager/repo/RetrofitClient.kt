/*
 * Lazily creates one shared BundleApi service using Gson conversion.
 */
package com.draberio.bundle.manager.repo

import com.didi.sdk.foundation.net.NetUrlUtil
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private const val BASE_URL = "https://config.rides.example/"

    val bundleService: BundleApi by lazy {
        Retrofit.Builder()
            .baseUrl(NetUrlUtil.resolve(BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(BundleApi::class.java)
    }
}
