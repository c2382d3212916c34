/*
 * Routes permission requests and checks to one of five handler singletons, chosen by the
 * permission's checkerClz, and passes each the current top FragmentActivity. When there is no such
 * activity, debug builds throw IllegalStateException and other builds fall back to a fixed result.
 * Denied flags are kept in cache storage under a key joined from the permission's strings.
 */
package com.didi.sdk.foundation.permission

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.CacheFactory
import com.didi.sdk.business.api.DebugLogger
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.model.AbsPermission
import com.didi.sdk.foundation.permission.model.CalendarPermission
import com.didi.sdk.foundation.permission.model.CameraPermission
import com.didi.sdk.foundation.permission.model.PhoneInfoPermission
import com.didi.sdk.foundation.permission.model.LocationPermission
import com.didi.sdk.foundation.permission.model.SdCardPermission
import com.didi.sdk.tools.utils.ForegroundUtils
import java.util.Objects
import kotlin.jvm.JvmStatic

object PermissionManager {

    const val REQUEST_CODE_AUDIO_RECORD = 1
    const val REQUEST_CODE_BACKGROUND_LOCATION = 2
    const val REQUEST_CODE_CALENDAR = 3
    const val REQUEST_CODE_CAMERA = 4
    const val REQUEST_CODE_FINE_LOCATION = 5
    const val REQUEST_CODE_PHONE_STATE = 6
    const val REQUEST_CODE_SD_CARD = 7

    /**
     * 权限状态存储
     */
    val storage = CacheFactory.getInstance().createStorage("kfpermis")

    /**
     * 权限申请处理器映射表
     */
    private val requestHandler = hashMapOf<Class<out AbsPermission>, AbsPermission>(
        LocationPermission::class.java to LocationPermission.getInstance(),
        CameraPermission::class.java to CameraPermission.get(),
        SdCardPermission::class.java to SdCardPermission.get(),
        PhoneInfoPermission::class.java to PhoneInfoPermission.get(),
        CalendarPermission::class.java to CalendarPermission.get()
    )

    /**
     *  请求权限
     */
    @JvmStatic
    @JvmOverloads
    fun requestPermission(
        permission: PermissionServiceProvider.Permission,
        callback: PermissionServiceProvider.RequestCallback? = null
    ): Int {
        // Request uses topActivity, while both check methods use topFragmentActivity; in each case
        // the safe cast gives null unless the activity is a FragmentActivity, which sends control
        // to the fallback branch.
        val activity = AppContextProvider.getInstance().topActivity as? FragmentActivity
        return if (activity != null) {
            // The handler is looked up by checkerClz in requestHandler; a class outside its five
            // keys makes requireNonNull throw NullPointerException with this message.
            Objects.requireNonNull(requestHandler[permission.checkerClz], "No permission request handler was found.")!!
                .requestPermission(activity, permission, callback)
        } else {
            // Without an activity, release builds return 0 as the request result and never invoke
            // the callback.
            if (ApiConfig.getInstance().isDebug) throw IllegalStateException("No Activity context was found.")
            else 0
        }
    }

    /**
     * 异步检测权限
     */
    @JvmStatic
    @JvmOverloads
    fun checkPermissionAsync(
        permission: PermissionServiceProvider.Permission,
        needPreHandle: Boolean = false,
        callback: PermissionServiceProvider.CheckCallback? = null
    ) {
        val activity = AppContextProvider.getInstance().topFragmentActivity as? FragmentActivity
        if (activity != null) {
            // Same lookup as in requestPermission; needPreHandle and the optional callback pass
            // unchanged to the handler.
            Objects.requireNonNull(requestHandler[permission.checkerClz], "No permission checker was found.")!!
                .checkPermissionAsync(activity, permission, needPreHandle, callback)
        } else {
            // The release fallback reports the permission straight to the callback without a
            // check, and does nothing when callback is null.
            if (ApiConfig.getInstance().isDebug) throw IllegalStateException("No Activity context was found.")
            else callback?.onCheckResult(permission)
        }
    }

    /**
     * 同步检测权限
     */
    @JvmStatic
    @JvmOverloads
    fun checkPermissionSync(
        permission: PermissionServiceProvider.Permission,
        needPreHandle: Boolean = false
    ): Boolean {
        val activity = AppContextProvider.getInstance().topFragmentActivity as? FragmentActivity
        return if (activity != null) {
            Objects.requireNonNull(requestHandler[permission.checkerClz], "No permission checker was found.")!!
                .checkPermissionSync(activity, permission, needPreHandle)
        } else {
            // The release fallback returns true, so callers see the permission as granted when no
            // activity is present.
            if (ApiConfig.getInstance().isDebug) throw IllegalStateException("No Activity context was found.")
            else true
        }
    }

    /**
     * 标记权限请求被拒绝(被禁止)
     */
    fun storePermissionDeniedFlag(permission: PermissionServiceProvider.Permission) {
        // The key joins every entry of permission.string in order, so a, b gives ab, and it must
        // match the key that isPermissionHasDenied builds; reduce throws on an empty collection.
        storage.put(permission.string.reduce { acc: String, s: String -> acc + s }, true)
    }

    /**
     * 是否曾经拒绝过该权限
     */
    @JvmStatic
    fun isPermissionHasDenied(permission: PermissionServiceProvider.Permission): Boolean =
            storage.getBoolean(permission.string.reduce { acc: String, s: String -> acc + s })

    /**
     * 在前台时提示用户自行前往设置页开启权限
     */
    @JvmStatic
    fun gotoAppSettingPage(context: Context, permissionDesc: String) {
        ForegroundUtils.runOnForeground(context) {
            // The message is pls_go_settings_by_yourself with permissionDesc filled in as its
            // format argument.
            DebugLogger.getInstance().showToast(
                context.getString(
                    R.string.pls_go_settings_by_yourself,
                    permissionDesc
                )
            )
        }
    }
    
}
