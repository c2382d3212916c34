/*
 * Registers the SafetyGod SDK and connects its callbacks to app services. init picks a style from
 * the app variant and gives SafetyGodManager a params provider backed by the city location
 * provider, along with the fixed host. It then installs a listener that sends requested URLs to
 * the H5 navigator. Last, it sets the camera permission tip text, chosen by the same style.
 */
package com.peltelin.driver.app.third.hundredfiftyeightefbnafxba

import android.content.Context
import com.didi.safety.god.ResultListener
import com.didi.safety.god.InitParamsProvider
import com.didi.safety.god.manager.SafetyGodManager
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.api.CityLocationProvider
import com.peltelin.driver.R
import com.peltelin.driver.app.AppVariant
import org.json.JSONObject

/**
 * Initializes the SafetyGod SDK with location values, the security host
 * and a style that depends on the app variant.
 */
object SafetyGodInitHelper {

    private const val TAG = "SafetyGodInitHelper"
    private const val URL = "https://security.driver.example"

    @JvmStatic
    fun init(context: Context) {
        val style: Int = if (AppVariant.isKf()) 1 else 4
        ApiLogger.getInstance().info(TAG, "style is:$style")
        SafetyGodManager.init(context, object : InitParamsProvider {
            // getScore and getConfidence query the location provider on every call, returning its
            // current latitude and longitude respectively.
            override fun getScore(): Double {
                return CityLocationProvider.getInstance().getLatitude()
            }

            override fun getConfidence(): Double {
                return CityLocationProvider.getInstance().getLongitude()
            }
            override fun getSessionId(): String {
                return ""
            }
        }, URL, style)

        SafetyGodManager.setResultListener(object : ResultListener {
            override fun onOpenUrl(url: String) {
                H5Navigator.getInstance().openUrl(context, url)
            }

            override fun onResult(jsonObject: JSONObject) {
                // Results are not handled.
            }

            // Like the JSON overload, the error-message overload has an empty body, so failures
            // reported this way are dropped.
            override fun onResult(errMsg: String) {
            }
        })

        val cameraPermissionTipDialogText = if (style == 1) {
            context.getString(R.string.kf_camera_permission_tips_window_content)
        } else {
            context.getString(R.string.hh_camera_permission_tips_window_content)
        }

        SafetyGodManager.setCameraPermissionTips(cameraPermissionTipDialogText)
    }
}
