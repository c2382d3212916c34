/*
 * Handles the camera permission, with a single lazily created instance built on AbsPermission.
 * Three Permission objects describe the camera request for H5 photo capture, code scanning and
 * face verification. When a request is granted or denied, the handlers send the result to
 * EventRegistry with the value 1 and then pass it to the caller's callback. On a denial, a dialog
 * offers two choices: not opening reports the denial, and going to open runs requestPermission
 * again with the same permission and callback.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.EventRegistry
import com.didi.sdk.foundation.permission.PermissionStrings
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.scene.SceneProvider
import kotlin.jvm.JvmStatic

/**
 * 相机权限管理
 */
class CameraPermission : AbsPermission(), PermissionServiceProvider.CameraPermission {

    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
        showRequestDesc(activity, SceneProvider.getRequestDescTitle(), SceneProvider.getRequestDescContent())
    }

    /**
     * The event is sent even when the callback is null.
     */
    override fun handlePermissionGranted(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        EventRegistry.getInstance().sendGranted(1, permission)
        callback?.onPermissionGranted(permission)
    }

    override fun handlePermissionDenied(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        EventRegistry.getInstance().sendDenied(1, permission)
        // Neither lambda runs here; both are passed to requestWithDesc, each paired with its
        // button label.
        val notOpenAction = { notifyCallback(callback, permission) }
        // Starts the request again on this same instance, keeping the original permission and
        // callback.
        val goOpenAction = { requestAfterDesc(this, activity, permission, callback) }
        requestWithDesc(activity, SceneProvider.getDeniedDialogTitle(), SceneProvider.getDeniedDialogContent(), PermissionStrings.getAsString(
            R.string.not_open), notOpenAction, PermissionStrings.getAsString(R.string.go_open), goOpenAction)
    }

    /**
     * Each scene builds a new Permission object on every call; all three ask only for
     * Manifest.permission.CAMERA and return 3 from getScene.
     */
    override fun getOnH5TakePic(): PermissionServiceProvider.Permission = object : PermissionServiceProvider.Permission {
        override fun getString() = arrayOf(Manifest.permission.CAMERA)

        override fun getRequestCode() = SCENE_H5_TAKE_PIC

        override fun getDesc() = "相机"

        override fun getCheckerClz() = CameraPermission::class.java

        override fun getScene() = 3

        override fun checkOnPageStarted() = false

        override fun isCompulsive() = true
    }

    override fun getOnScanCode(): PermissionServiceProvider.Permission = object : PermissionServiceProvider.Permission {
        override fun getString() = arrayOf(Manifest.permission.CAMERA)

        override fun getRequestCode() = SCENE_SCAN_CODE

        override fun getDesc() = "相机"

        override fun getCheckerClz() = CameraPermission::class.java

        override fun getScene() = 3

        override fun checkOnPageStarted() = false

        override fun isCompulsive() = true
    }

    /**
     * Same as the two scenes above, except that isCompulsive returns false.
     */
    override fun getOnFaceVerify(): PermissionServiceProvider.Permission = object : PermissionServiceProvider.Permission {
        override fun getString() = arrayOf(Manifest.permission.CAMERA)

        override fun getRequestCode() = SCENE_FACE_VERITY

        override fun getDesc() = "相机"

        override fun getCheckerClz() = CameraPermission::class.java

        override fun getScene() = 3

        override fun checkOnPageStarted() = false

        override fun isCompulsive() = false
    }

    companion object {
        /**
         * Each scene gets its own request code, 0, 1 or 2.
         */
        const val SCENE_H5_TAKE_PIC = 0 // H5拍照
        const val SCENE_FACE_VERITY = 1 // 人脸识别
        const val SCENE_SCAN_CODE = 2 // 扫码

        /**
         * Kotlin's default lazy is synchronized, so every call to get() returns the same instance.
         */
        private val instance: CameraPermission by lazy { CameraPermission() }

        @JvmStatic
        fun get() = instance

        /**
         * These helpers sit in the companion, which has no outer this, so the instance is passed
         * in as a parameter.
         */
        private fun notifyCallback(callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
            callback?.onPermissionDenied(permission)
        }

        private fun requestAfterDesc(cameraPermission: CameraPermission, activity: FragmentActivity, permission: PermissionServiceProvider.Permission, callback: PermissionServiceProvider.RequestCallback?) {
            cameraPermission.requestPermission(activity, permission, callback)
        }
    }

}
