/*
 * Supplies a lazily created singleton that builds storage-permission descriptors for two scenes
 * and reacts to their grant or denial. Both descriptors ask for WRITE_EXTERNAL_STORAGE with
 * request code 5 and differ only in scene and in whether the permission is compulsive. On grant,
 * event 4 is sent and the caller is notified. On denial, event 4 is posted, the caller is
 * notified, and a dialog is shown whose positive button requests again. The request descriptions
 * come from SceneProvider rather than from the permission being handled.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.EventRegistry
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.PermissionStrings
import com.didi.sdk.foundation.permission.config.SceneProvider

class SdCardPermission : AbsPermission(), PermissionServiceProvider.SdCardPermission {
    
    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so the first get() call creates the one
         * instance and concurrent callers share it.
         */
        private val instance: SdCardPermission by lazy { 
            SdCardPermission() 
        }
        
        /**
         * 单例
         */
        @JvmStatic
        fun get(): SdCardPermission {
            return instance
        }
        
        /**
         * 扫码
         */
        const val SCENE_SCAN_QR_CODE: Int = 1
        
        /**
         * 存储图片
         */
        const val SCENE_SAVE_IMAGE: Int = 0
    }

    override fun getOnH5TakePic(): PermissionServiceProvider.Permission {
        // An object expression creates a new descriptor on every call, so descriptors from two
        // calls are never the same instance.
        return object : PermissionServiceProvider.Permission {
            /**
             * The scan scene also uses request code 5, so the code alone cannot tell the two
             * scenes apart; only getScene does.
             */
            override fun getRequestCode(): Int = 5
            override fun getScene(): Int = SCENE_SAVE_IMAGE
            override fun getDesc(): String = "存储"
            /**
             * Saving an H5 image is not compulsive, while the QR-code scan descriptor at the same
             * position returns true.
             */
            override fun isCompulsive(): Boolean = false
            override fun getString(): Array<String> = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            override fun getCheckerClz(): Class<SdCardPermission> = SdCardPermission::class.java
            override fun checkOnPageStarted(): Boolean = false
        }
    }

    override fun getOnScanQrCode(): PermissionServiceProvider.Permission {
        return object : PermissionServiceProvider.Permission {
            override fun getRequestCode(): Int = 5
            override fun getScene(): Int = SCENE_SCAN_QR_CODE
            override fun getDesc(): String = "存储"
            override fun isCompulsive(): Boolean = true
            override fun getString(): Array<String> = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            override fun getCheckerClz(): Class<SdCardPermission> = SdCardPermission::class.java
            override fun checkOnPageStarted(): Boolean = false
        }
    }
    
    /**
     * On grant, event 4 is sent and the caller is told.
     */
    override fun handlePermissionGranted(activity: FragmentActivity, requestCallback: PermissionServiceProvider.RequestCallback?, statePermission: PermissionServiceProvider.Permission) {
        EventRegistry.getInstance()
            .send(4, statePermission)
        requestCallback?.onGranted(statePermission)
    }
    
    /**
     * Denial uses post rather than send for event 4 and reports onDenied; a null callback only
     * skips the notification. The denied dialog is then shown, and its positive button requests
     * again with the same permission and callback.
     */
    override fun handlePermissionDenied(activity: FragmentActivity, requestCallback: PermissionServiceProvider.RequestCallback?, statePermission: PermissionServiceProvider.Permission) {
        EventRegistry.getInstance()
            .post(4, statePermission)
        requestCallback?.onDenied(statePermission)
        // Both the scan and H5 request descriptions are passed in every case, whichever scene
        // statePermission belongs to.
        showRequestDesc(
            activity,
            SceneProvider.getScanQrCodeRequestPermission(),
            SceneProvider.getH5TakePicRequestPermission(),
            PermissionStrings.getAsString(R.string.not_open),
            positiveText = PermissionStrings.getAsString(R.string.go_open),
            positiveListener = { requestPermission(activity, statePermission, requestCallback) }
        )
    }
    
    /**
     * The description is built from the two SceneProvider permissions alone; statePermission does
     * not affect what is shown.
     */
    override fun performShowPermissionRequestDesc(activity: FragmentActivity, statePermission: PermissionServiceProvider.Permission) {
        val scanPermission = SceneProvider.getScanQrCodePermission()
        val h5Permission = SceneProvider.getH5TakePicPermission()
        showPermissionRequestDesc(activity, scanPermission, h5Permission)
    }
}
