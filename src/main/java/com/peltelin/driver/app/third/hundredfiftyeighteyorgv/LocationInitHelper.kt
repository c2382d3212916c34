/*
 * Configures the city location provider for the driver role and supplies the settings it uses for
 * periodic city updates. init builds a LocationConfig whose callback returns one shared
 * CityUpdateProvider and reports car-status and serving state on each query. That provider gets
 * its interval and retry count from getUpdateCityInterval and getMaxRetryGeoCount, which read the
 * same remote toggle on every call, so these values are not fixed at init. Both methods fall back
 * to fixed defaults when the toggle is off.
 */
package com.peltelin.driver.app.third.hundredfiftyeighteyorgv

import android.app.Application
import com.didi.sdk.business.api.ApolloConfigManager
import com.didi.sdk.business.api.LocationConfig
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.core.carstatus.api.CarStatusApi
import com.didi.sdk.foundation.protobuf.SourceType
import com.didi.sdk.tools.utils.Schedulers

/**
 * Initializes the city location provider, including the periodic city id update.
 */
object LocationInitHelper {

    /**
     * Remote toggle whose experiment carries time_interval, in minutes, and retry_count.
     */
    private const val DRIVER_UPDATE_CITY_ID_CONFIG = "hh_driver_update_city_id_config"
    private const val PARAM_TIME_INTERVAL = "time_interval"
    private const val PARAM_RETRY_COUNT = "retry_count"
    private const val DEFAULT_CITY_ID_UPDATE_INTERVAL = 20
    private const val DEFAULT_MAX_RETRY_COUNT = 3

    /**
     * A single instance, returned by getProvider on every call, so the location provider always
     * receives the same object.
     */
    private val mCityUpdateProvider = object : LocationConfig.Callback.CityUpdateProvider {
        override fun getPhone(): String {
            return BusinessEnv.getInstance().getPhone()
        }

        override fun getUrlPath(): String {
            return "dGeoReverse/index"
        }

        // The raw interval from getUpdateCityInterval is passed through
        // Schedulers.pollingWithMinTimeMillis before it is returned.
        override fun getIntervalMillis(): Long {
            return Schedulers.pollingWithMinTimeMillis(getUpdateCityInterval())
        }

        override fun getRetryCount(): Int {
            return getMaxRetryGeoCount()
        }

        override fun isOffline(): Boolean {
            return false
        }
    }

    @JvmStatic
    fun init(app: Application) {
        // The callback's isCarStatusEnabled and isServingEnabled read CarStatusApi and
        // ServingManager at each call instead of caching their state.
        CityLocationProvider.getInstance().init(
            LocationConfig.Builder()
                .setApplication(app)
                .setSourceType(SourceType.SourceTypeHonghu)
                .setBizTag("gs")
                .setEnabled(true)
                .setRoleKey("driver_key")
                .setCallback(object :
                    LocationConfig.Callback {
                    override fun getProvider(): LocationConfig.Callback.CityUpdateProvider {
                        return mCityUpdateProvider
                    }

                    override fun isCarStatusEnabled(): Boolean {
                        return CarStatusApi.getInstance().isEnabled()
                    }

                    override fun isServingEnabled(): Boolean {
                        return ServingManager.getInstance().isServing()
                    }
                })
                .build()
        )
    }

    /** Update interval in milliseconds; the configured value is in minutes. */
    @JvmStatic
    fun getUpdateCityInterval(): Long {
        val config =
            ApolloConfigManager.getInstance().getToggle(DRIVER_UPDATE_CITY_ID_CONFIG)
        return if (!config.allow()) {
            // With the toggle off, the interval is 20 minutes, that is 20 * 60 * 1000 = 1,200,000
            // ms, the same value the default constant gives.
            20 * 60 * 1000L
        } else {
            // With the toggle on, a param of 5 gives 5 * 60 * 1000 = 300,000 ms; the fallback of
            // 20 gives the same 1,200,000 ms as the off branch.
            config.getExperiment().getParam(PARAM_TIME_INTERVAL, DEFAULT_CITY_ID_UPDATE_INTERVAL)
                .toLong() * 60 * 1000L
        }
    }

    @JvmStatic
    fun getMaxRetryGeoCount(): Int {
        val config =
            ApolloConfigManager.getInstance().getToggle(DRIVER_UPDATE_CITY_ID_CONFIG)
        // With the toggle off, 3 retries are returned; when it is on, the retry_count param is
        // used, with 3 as its fallback.
        return if (!config.allow()) {
            DEFAULT_MAX_RETRY_COUNT
        } else {
            config.getExperiment().getParam(PARAM_RETRY_COUNT, DEFAULT_MAX_RETRY_COUNT)
        }
    }
}
