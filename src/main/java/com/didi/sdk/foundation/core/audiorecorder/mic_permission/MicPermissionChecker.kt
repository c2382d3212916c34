/*
 * Decides whether to ask for the microphone permission and, when it does, runs at most one request
 * per page through a headless fragment. checkPermission filters by login and by online or order
 * state. requestPermission queues the callback and adds the fragment unless one with the same tag
 * is already there; the fragment reaches the checker through the static current field. The
 * fragment shows an explanation card, asks the system, removes itself, and then calls
 * onRequestResult. onRequestResult logs, tracks, may offer the settings page and answers every
 * queued callback at once.
 */
package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.MicPermissionCallbackSetLambda
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.RecordScene
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate

/**
 * 麦克风权限：查询、申请（申请时页面上盖说明卡片，被永久拒绝时弹窗引导去设置）
 */
class MicPermissionChecker(
    private val activityProvider: () -> FragmentActivity?,
    private val passportManager: BizPassportManagerDelegate,
    private val onlineStateManager: BizOnlineStateManagerDelegate,
    private val orderServingManager: BizOrderServingManagerDelegate,
    private val viewService: BizViewServiceDelegate
) {

    /** 等待本次申请结果的回调；申请进行中再来的申请只排队 */
    private val pendingCallbacks = MicPermissionCallbackSetLambda()

    fun isGranted(): Boolean = ContextCompat.checkSelfPermission(
        AudioRecordBizHolder.getAppContext(), Manifest.permission.RECORD_AUDIO
    ) == PackageManager.PERMISSION_GRANTED

    /** 已登录且出车或有服务中订单时才去申请，否则直接回调结果 */
    fun checkPermission(@RecordScene scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        // Asks only when the permission is not granted, the user is logged in, and the user is
        // either online or serving an order; for example, logged in, offline and with no order
        // gives false at once.
        if (isGranted() || !passportManager.isLoggedIn ||
            (!onlineStateManager.isOnline && !orderServingManager.isOrderServing)) {
            callback?.onResult(isGranted())
            return
        }
        requestPermission(scene, curPage, callback)
    }

    fun requestPermission(@RecordScene scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        // Stored even when the permission is already granted; onRequestResult reads it for
        // tracking, so a later request overwrites the scene of one still pending.
        AudioRecordBizHolder.getRecordFlags().scene = scene
        if (isGranted()) {
            callback?.onResult(true)
            return
        }
        val activity = curPage ?: activityProvider()
        if (activity == null || activity.isFinishing) {
            AudioRecordBizHolder.getLogger().info("申请麦克风权限失败：无页面")
            callback?.onResult(false)
            return
        }
        // Queued before the tag check, so a second request made while the fragment is up still
        // hears this result.
        callback?.let { pendingCallbacks.add(it) }
        val fm = activity.supportFragmentManager
        if (fm.findFragmentByTag(MicPermissionFragment.TAG) != null) {
            return
        }
        // The fragment is built with no arguments, so it finds the checker through this static
        // field; the latest requester wins.
        current = this
        fm.beginTransaction().add(MicPermissionFragment(), MicPermissionFragment.TAG).commitAllowingStateLoss()
    }

    internal fun onRequestResult(activity: FragmentActivity, granted: Boolean) {
        AudioRecordBizHolder.getLogger().info("麦克风权限申请结果：$granted")
        AudioRecordBizHolder.getEventTracker().trackEvent("audio_record_mic_permission",
            mapOf("granted" to if (granted) 1 else 0, "scene" to AudioRecordBizHolder.getRecordFlags().scene))
        // A denial with no rationale to show usually means the system will not show its dialog
        // again, so the settings page is offered instead.
        if (!granted && !activity.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
            viewService.showPermissionSettingDialog(activity) {
                activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.packageName, null)))
            }
        }
        // Copied and cleared before dispatch, so each waiting callback hears this result once.
        val callbacks = pendingCallbacks.toList()
        pendingCallbacks.clear()
        callbacks.forEach { it.onResult(granted) }
    }

    /** 无界面的申请页：显示说明卡片，发起系统申请，收到结果后移除自己 */
    class MicPermissionFragment : Fragment() {

        private var cardView: android.view.View? = null

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            // When no checker is set, as after the fragment manager recreates this fragment in a
            // fresh process, the fragment removes itself without asking.
            if (current == null) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            cardView = current?.viewService?.createPermissionFloatCardView(requireActivity())
                ?.setTitle("麦克风权限使用说明")
                ?.setContent("用于行程中录音，保障司乘安全")
                ?.view
            @Suppress("DEPRECATION")
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // Results for other request codes are ignored; the card is detached from its parent
            // only for this request.
            if (requestCode != REQUEST_CODE) return
            (cardView?.parent as? ViewGroup)?.removeView(cardView)
            // Only RECORD_AUDIO was asked for; an empty result, as when the request is
            // interrupted, counts as denied.
            val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            current?.onRequestResult(requireActivity(), granted)
        }

        companion object {
            const val TAG = "audio_record_mic_permission"
            const val REQUEST_CODE = 0x3e1
        }
    }

    private companion object {
        var current: MicPermissionChecker? = null
    }
}
