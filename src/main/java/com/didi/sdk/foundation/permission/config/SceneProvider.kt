package com.didi.sdk.foundation.permission.config

import com.didi.sdk.foundation.permission.model.SdCardPermission
import com.didi.sdk.foundation.permission.scene.SceneProvider as RequestScene

/**
 * The storage scenes: scanning a QR code and saving an H5 picture, and the request in progress.
 */
object SceneProvider {

    /**
     * The two scene getters read SdCardPermission.get() on every call. The last two pass through
     * the request state kept by the scene SceneProvider.
     */
    @JvmStatic
    fun getScanQrCodePermission() = SdCardPermission.get().onScanQrCode

    @JvmStatic
    fun getH5TakePicPermission() = SdCardPermission.get().onH5TakePic

    /** The callback of the request in progress. */
    @JvmStatic
    fun getScanQrCodeRequestPermission() = RequestScene.getRequestCallback()

    /** The permission of the request in progress. */
    @JvmStatic
    fun getH5TakePicRequestPermission() = RequestScene.getPermission()
}
