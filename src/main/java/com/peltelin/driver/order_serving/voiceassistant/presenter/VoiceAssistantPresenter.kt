/*
 * Drives the VoiceAssistantView. onCreate links and hides the view, onResume shows it only while
 * OrderCache has a running order, and onMicClick starts or cancels a recognition. At most one task
 * is held; while it exists, a tap cancels it. onRecognizeCancel releases the task and returns the
 * card to its default look. setView must be called before onCreate, because every step reaches the
 * view through the stored reference.
 */
package com.peltelin.driver.order_serving.voiceassistant.presenter

import android.content.Context
import android.view.View
import com.didi.sdk.audiorecorder.AudioRecordManager
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantHelper
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantOmegaUtil
import com.peltelin.driver.order_serving.voiceassistant.interfaces.AssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.view.VoiceAssistantShowType
import com.peltelin.driver.order_serving.voiceassistant.view.VoiceAssistantView
import java.util.UUID

/**
 * The voice assistant card of the running order: a tap starts a recognition (the trip recorder's
 * PCM goes to the speech server), a second tap cancels it; without the recorder it shows abnormal.
 */
class VoiceAssistantPresenter(context: Context) : IAssistantRecognizeCallback {

    private var view: VoiceAssistantView? = null
    /**
     * Null until a tap starts a recognition, and null again after onRecognizeCancel; while set,
     * the next tap cancels instead of starting.
     */
    private var task: AssistantRecognizeTask? = null

    fun setView(view: VoiceAssistantView) {
        this.view = view
    }

    fun onCreate() {
        view?.setPresenter(this)
        view?.setViewVisible(View.GONE)
    }

    /** The card shows while an order runs; each time it appears, it is tracked. */
    fun onResume() {
        val oid = OrderCache.getInstance().runningOrder?.mOrderId
        if (oid == null) {
            view?.setViewVisible(View.GONE)
            return
        }
        // Tracked only when the card goes from hidden to shown, so repeated resumes with the card
        // already up count once; a null view skips tracking.
        if (view?.isShowing() == false) VoiceAssistantOmegaUtil.voiceAssistantCardShow(oid)
        view?.setViewVisible(View.VISIBLE)
    }

    fun onMicClick() {
        // A running task is cancelled rather than a second one started; the card's look is reset
        // in onRecognizeCancel, not here.
        task?.let { return VoiceAssistantHelper.performCancelTask(it, true) }
        if (!AudioRecordManager.getInstance().isAvailable()) {
            view?.setShowType(VoiceAssistantShowType.SHOW_TYPE_ABNORMAL)
            return
        }
        task = VoiceAssistantHelper.createAssistantRecognizeTask(this).also {
            // Each recognition gets the current time and a fresh random UUID, and is given
            // RECOGNIZE_TIME_SECONDS (10).
            VoiceAssistantHelper.performStartAsr(it, System.currentTimeMillis(), UUID.randomUUID().toString(),
                PRIORITY, RECOGNIZE_TIME_SECONDS, ROBOT_ID, null)
        }
        view?.setShowType(VoiceAssistantShowType.SHOW_TYPE_NORMAL_LISTEN)
    }

    override fun onRecognizeCancel(processId: String?) {
        // Releases the held task, which may already be null.
        VoiceAssistantHelper.performRelease(task)
        task = null
        view?.setShowType(VoiceAssistantShowType.SHOW_TYPE_NORMAL_DEFAULT)
    }

    companion object {
        const val PRIORITY = 0
        const val RECOGNIZE_TIME_SECONDS = 10
        const val ROBOT_ID = 0
    }
}
