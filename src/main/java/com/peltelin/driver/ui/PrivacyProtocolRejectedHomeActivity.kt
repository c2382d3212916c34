/*
 * Shows a web page to a user who has declined the privacy protocol. actionStart marks the
 * analytics user as not authorized, runs the library init helpers and opens the activity. onCreate
 * binds the WebView to PrivacyProtocolManager and requests the home index with this activity as
 * the callback. A non-empty regUrl in the response is loaded; otherwise, or on error, a fixed
 * recruitment page is loaded. Back steps through web history and ends the process once no history
 * remains.
 */
package com.peltelin.driver.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.core.home.api.HomeApi
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.StatusBarUtils
import com.didi.sdk.tools.utils.StringUtils
import com.didichuxing.omega.sdk.analysis.OMGUserStateSetting
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.peltelin.driver.R
import com.peltelin.driver.app.DriverApplication
import com.peltelin.driver.app.third.common.InitHelper
import com.peltelin.driver.app.third.hybrid.HybridInitHelper
import com.peltelin.driver.app.third.net.NetInitHelper
import com.peltelin.driver.other.privacy.PrivacyProtocolManager
import kotlin.system.exitProcess

class PrivacyProtocolRejectedHomeActivity : AppCompatActivity(), NetRequestCallback<HomeDIndexResponse> {
    /**
     * Runs findViewById on every access, so it can only be used after setContentView in onCreate.
     */
    private val webView: WebView get() = findViewById(R.id.webView)

    override fun onReceiveResponse(id: String?, result: HomeDIndexResponse?) {
        // The WebView is touched here, so the work is posted to the main thread, as WebView
        // requires.
        Schedulers.executeOnMainThread {
            // Null if any link in the chain is null or regUrl is empty; that case goes down the
            // same fallback path as a network error.
            val driverInfo =
                if (StringUtils.isEmpty(result?.data?.driverInfo?.regUrl) ) null else result?.data?.driverInfo

            if (driverInfo != null) {
                PrivacyProtocolManager.log("游客模式加载接口返回链接")
                webView.loadUrl(driverInfo.regUrl)
            } else {
                onReceiveError(id, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        OmegaSDK.setUserState(OMGUserStateSetting.OMGUserState.OMGUserStateNotAuthorized)
        if (StatusBarUtils.needImmersive()) {
            StatusBarUtils.setImmersive(this, true)
        }
        setContentView(R.layout.hh_main_activity_privacy_protocol_rejected_view)

        // The WebView is bound before the request is sent, so the manager holds it before any URL
        // loads.
        PrivacyProtocolManager.getInstance().bindWebView(webView)

        val paramMap = hashMapOf(
            "app_version" to ApiConfig.getInstance().appVersion,
            "company_id" to ApiConfig.getInstance().companyId
        )

        HomeApi.getHomeIndex(
            this,
            false,
            paramMap
        )
    }

    override fun onStart() {
        super.onStart()
        // The state is set again each time the activity starts, not only once in onCreate.
        OmegaSDK.setUserState(OMGUserStateSetting.OMGUserState.OMGUserStateNotAuthorized)
    }

    override fun onBackPressed() {
        // With no history left, back ends the whole app process instead of returning to an earlier
        // screen.
        if (!webView.canGoBack()) {
            finish()
            android.os.Process.killProcess(android.os.Process.myPid());
            exitProcess(0);
        } else {
            webView.goBack()
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        Schedulers.executeOnMainThread {
            PrivacyProtocolManager.log("游客模式加载默认兜底链接")
            webView.loadUrl(
                VIRTUAL_HOME_PAGE_URL
            )
        }
    }

    companion object {
        /**
         * Evaluated once when the class is initialized, so the company id is read at that moment
         * and later changes do not reach this URL.
         */
        private val VIRTUAL_HOME_PAGE_URL: String =
            "https://page.driver-portal.example/driver-recruit-biz/driver-recruitment/index.html?type=1&company_id=" + ApiConfig.getInstance().companyId
        @JvmStatic
        fun actionStart(context: Context) {
            OmegaSDK.setUserState(OMGUserStateSetting.OMGUserState.OMGUserStateNotAuthorized)
            initNecessaryLibrary()
            context.startActivity(
                Intent(
                    context,
                    PrivacyProtocolRejectedHomeActivity::class.java
                )
            )
        }

        /**
         * Runs on the application instance before the activity is started, so these helpers have
         * run before onCreate sends its request.
         */
        private fun initNecessaryLibrary() {
            InitHelper.init(DriverApplication.getInstance())
            NetInitHelper.init(DriverApplication.getInstance())
            HybridInitHelper.init(DriverApplication.getInstance())
        }
    }
}
