/*
 * Answers JavaScript queries about runtime permissions and notification permission. A type string
 * ("audio", "location" or "camera") selects a permission array from a shared map. The sync check
 * then tests that permission against the app context and reports status 3 when it is granted and 2
 * otherwise, nested as {data: {status}}. The notification check builds the same shape from
 * NotificationUtils and delivers it through a promise instead of returning it.
 */
package com.didi.sdk.foundation.drn.core.module.kf

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.didi.beatles.im.access.notify.NotificationUtils
import com.didi.drn.codegen.kfdrnturbosspec.NativeTurboPermissionSpec
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.AppContextProvider
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap

/**
 * Description:TurboApi-权限
 */
class KFTurboPermissionModule(reactContext: ReactApplicationContext?) : NativeTurboPermissionSpec(reactContext) {

    companion object {
        // 拒绝权限
        private const val REFUSE_PERMISSSION = 2

        // 同意权限
        private const val ARGEE_PERMISSSION = 3

        // 定位权限
        private val locationPermissions: Array<String> =
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

        //摄像头权限
        private val cameraPermissions: Array<String> =
                arrayOf(Manifest.permission.CAMERA)

        //录音权限
        private val recordAudioPermissions: Array<String> =
                arrayOf(Manifest.permission.RECORD_AUDIO)

        /**
         * Keys are the type strings sent from JS. An unknown or null type looks up null, so the
         * let block is skipped and the status stays at refuse.
         */
        val typePermissionMap: Map<String?, Array<String>?> =
                mapOf("audio" to recordAudioPermissions, "location" to locationPermissions, "camera" to cameraPermissions)


    }

    init {
        ApiLogger.getInstance().info("KFTurboPermissionModule init")
    }





    /**
     * 异步请求权限
     */
    override fun requestAuth(readableMap: ReadableMap, promise: Promise) {
        ApiLogger.getInstance().info("KFTurboPermissionModule requestAuth()")
    }

    /**
     * 查询权限是否开启
     */
    override fun getAuthStatusSync(readableMap: ReadableMap): WritableMap {
        ApiLogger.getInstance().info("KFTurboPermissionModule getAuthStatusSync() $readableMap")
        val authData = WritableNativeMap()
        val statusMap = WritableNativeMap();
        // Refuse is written first as the default. Any path that grants nothing, including an
        // exception, still returns status 2.
        statusMap.putInt("status", REFUSE_PERMISSSION)
        try {
            //判断权限状态
            typePermissionMap[readableMap.getString("type")]?.let { permission ->
                val context = AppContextProvider.getInstance().getContext()
                // Only the first entry of the array decides the result, for example
                // ACCESS_COARSE_LOCATION for "location".
                if (ContextCompat.checkSelfPermission(context, permission[0]) == PackageManager.PERMISSION_GRANTED) {
                    // 已经授权
                    statusMap.putInt("status", ARGEE_PERMISSSION)
                }
            }


        } catch (e: Exception) {
            // Any exception while reading the type or checking the permission is logged rather
            // than thrown, and the default status is returned.
            ApiLogger.getInstance().error("KFTurboPermissionModule getAuthStatusSync() $e")
        }
        //返回结果
        authData.putMap("data", statusMap)
        return authData
    }


    override fun getNotificationAuthStatusAsync(promise: Promise) {
        ApiLogger.getInstance().info("KFTurboPermissionModule getNotificationAuthStatusAsync()")
        val authData = WritableNativeMap()
        val statusMap = WritableNativeMap();
        statusMap.putInt("status", REFUSE_PERMISSSION)

        // Notifications are not in typePermissionMap. Their state comes from NotificationUtils,
        // checked against the app context.
        val currentNotificationEnable = NotificationUtils
                .isAppNotificationEnabled(AppContextProvider.getInstance().getContext())
        if (currentNotificationEnable) {
            // 已经授权
            statusMap.putInt("status", ARGEE_PERMISSSION)
        }
        //返回结果
        authData.putMap("data", statusMap)

        // There is no catch in this method, so an exception from the notification check propagates
        // instead of resolving with status 2.
        promise.resolve(authData)

    }

}
