/*
 * Sets up the DRN runtime from a DRNConfig when the DriverDRNApollo switch is on, and opens DRN
 * pages in DriverRNActivity. A page can be opened by a page scheme, which DriverDRNApollo resolves
 * to a URL, or by URL directly. Routing returns false and launches nothing when
 * DRNApplicationHolder is not ready, the context is null, the URL is empty or no launch bundle is
 * built. A delegate handed to DRNRouter keeps the activity seen in onResume and forwards load
 * success or failure to it when that activity is an IRNContainer.
 */
package com.didi.sdk.foundation.drn

import android.app.Activity
import android.content.Context
import com.didi.drn.DRNApplicationHolder
import com.didi.drn.business.delegate.BizProcessResponse
import com.didi.drn.business.delegate.DRNBusinessDelegate
import com.didi.drn.business.delegate.LoadResult
import com.didi.drn.core.DRNOptions
import com.didi.drn.logger.MessageLogger
import com.didi.drn.router.adapter.DRNRouter
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.DRNConfig
import com.didi.sdk.foundation.drn.container.DriverRNActivity
import com.didi.sdk.foundation.drn.container.IRNContainer
import com.didi.sdk.foundation.drn.core.DriverDRNApollo
import com.didi.sdk.tools.utils.StringUtils
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

object DriverDRNManager {
    const val TAG = ""

    /**
     * Stays null until init runs, and only init sets it.
     */
    var config: DRNConfig? = null
        private set

    @JvmStatic
    fun init(config: DRNConfig) {
        DriverDRNManager.config = config
        DriverDRNApollo.init()
        // When the switch is off, init returns before DRNApplicationHolder.init, so this object
        // does not set up the DRN runtime.
        if (!DriverDRNApollo.enable()) {
            ApiLogger.getInstance().info(TAG, "")
            return
        }
        val option = DRNOptions.builder()
        option.setLogger(object : MessageLogger {
            override fun log(msg: String) {
                ApiLogger.getInstance().info(TAG, msg)
            }

        })
        // Debug builds turn on debug mode and dev support for the DRN runtime.
        if (ApiConfig.getInstance().isDebug()) {
            option.setDebugMode(true)
            option.setDevSupportEnabled(true)
        }
        DRNApplicationHolder.init(
            config.application,
            option.build()
        )
    }

    @JvmStatic
    fun routeToDRNPageWithPageScheme(
        context: Context?,
        pageScheme: String?,
        failCallback: (() -> Unit)? = null
    ): Boolean {
        // The scheme is mapped to a URL through the Apollo page config, and a missing mapping
        // returns false without logging anything.
        val url = DriverDRNApollo.getDrnPageConfig(pageScheme)
        if (StringUtils.isEmpty(url)) {
            return false
        }
        return routeToDRNPageWithURL(context, url, failCallback)
    }

    @JvmStatic
    fun routeToDRNPageWithURL(
        context: Context?,
        url: String?,
        failCallback: (() -> Unit)? = null
    ): Boolean {
        ApiLogger.getInstance()
            .info(TAG, "$url]")
        if (!DRNApplicationHolder.isReady()) {
            ApiLogger.getInstance().info(TAG, "$url]")
            return false
        }
        if (context == null) {
            ApiLogger.getInstance().info(TAG, "")
            return false
        }
        if (StringUtils.isEmpty(url)) {
            ApiLogger.getInstance().info(TAG, "")
            return false
        }
        // The delegate's onResume fills this in, and it is weak so the delegate does not keep the
        // page activity alive.
        var rnActivity: WeakReference<Activity?>? = null
        val bundle = DRNRouter.createLaunchBundle(
            url ?: "",
            object : DRNBusinessDelegate {
                override fun onResume(activity: Activity?) {
                    rnActivity = WeakReference(activity)
                }

                override fun onLoadResult(result: LoadResult?) {
                    ApiLogger.getInstance()
                        .info(TAG, "打开DRN页面成功[$url]")
                    val activity = rnActivity?.get()
                    if (activity is IRNContainer) {
                        activity.onLoadSuccess(result)
                    }
                }

                override fun processBiz(result: LoadResult?): BizProcessResponse {
                    ApiLogger.getInstance().info(
                        TAG,
                        "打开DRN页面失败[$url]，errorMsg=" + result?.errorMsg + "，errorCode=" + result?.errorCode
                    )
                    val rn = rnActivity?.get()
                    if (rn is IRNContainer) {
                        rn.onLoadError(result)
                    }
                    // With a fail callback, the page is closed, the callback runs and the response
                    // asks for a downgrade, while without one no downgrade is requested.
                    if (failCallback != null) {
                        rnActivity?.get()?.finish()
                        failCallback.invoke()
                        return BizProcessResponse().setBizDownGrade(true)

                    } else {
                        return BizProcessResponse().setBizDownGrade(false)
                    }
                }

            }
        )
        // A null bundle means the router could not build a launch, so nothing is started.
        if (bundle == null) {
            return false
        }
        // Returns true once the start is issued, before the page's load result is known, since the
        // outcome arrives later through the delegate.
        DriverRNActivity.start(context, bundle)
        return true
    }
}
