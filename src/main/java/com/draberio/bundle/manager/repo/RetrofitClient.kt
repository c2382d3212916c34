package com.draberio.bundle.manager.repo

import retrofit2.Retrofit
import retrofit2.hundredfiftyeightyxzssxg.hundredfiftyeightyxzssxg.hundredfiftyeightyxzssxg_2

object RetrofitClient {
    private const val BASE_URL = "https://config.rides.example/"

    /**
     * Built lazily on first access, then the same service instance is reused for all later calls.
     */
    val bundleService: BundleApi by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(hundredfiftyeightyxzssxg_2.hundredfiftyeightyxzssxg())
            .build()
            .create(BundleApi::class.java)
    }
}
