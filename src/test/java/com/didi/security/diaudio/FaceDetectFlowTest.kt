/*
 * Drives FaceDetectFlow through failure, retry and quit with recording stubs. Listener events,
 * close calls and status names all go into one list, so their order can be checked. The rest is
 * checked on the flow's controller and dialog helper, on DetectManager's preview status, on logged
 * OmegaSDK events and on the activity.
 */
package com.didi.security.diaudio

import androidx.fragment.app.FragmentActivity
import com.didi.safety.onesdk.DetectManager
import com.didi.safety.onesdk.DetectStatus
import com.didi.safety.onesdk.PreviewCallbackStatus
import com.didi.safety.onesdk.business.CallbackParam
import com.didi.safety.onesdk.business.base.BusinessConfig
import com.didi.safety.onesdk.business.detect.DetectParam
import com.didi.safety.onesdk.business.detect.DetectState
import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FaceDetectFlowTest {

    /** A failed detection offers retry or quit; quitting stops frames, reports and ends as QUIT. */
    @Test
    fun failThenRetryThenQuit() {
        val seen = mutableListOf<String>()
        val detector = FaceDetector(object : FaceDetector.DetectListener {
            override fun onDetectStart() { seen += "start" }
            override fun onEvent(event: String) { seen += event }
        }, { seen += "closed" }, true)
        // The activity is only created, not resumed.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        val flow = FaceDetectFlow(detector, activity, BusinessConfig(), DetectParam(),
            CallbackParam { status, _ -> seen += status.name })
        flow.onReady()
        flow.onStateChanged(DetectState.FAILED)
        // A positive click retries: the retry count goes to 1 and detection runs again.
        flow.dialogHelper.clickPositive()
        assertEquals(1, flow.detectController.retries)
        assertTrue(flow.detectController.isRunning)

        flow.onStateChanged(DetectState.FAILED)
        // A negative click on the second failure quits.
        flow.dialogHelper.clickNegative()
        // "closed" is absent here, so quitting through the dialog does not call the close
        // callback.
        assertEquals(listOf("start", "face_end", DetectStatus.QUIT.name), seen)
        assertEquals(PreviewCallbackStatus.CALLBACK_LAST, DetectManager.getInstance().previewCallbackStatus)
        assertFalse(flow.detectController.isRunning)
        assertTrue(OmegaSDK.getEvents().any { it.eventId == "pub_sstg_onesdk_detect_quit_ck" })
        assertTrue(activity.isFinishing)
    }

    /** Quitting from the page closes it without a result. */
    @Test
    fun quitClosesThePage() {
        val seen = mutableListOf<String>()
        // No listener and the flag set to false; only the close callback records anything.
        val detector = FaceDetector(null, { seen += "closed" }, false)
        val flow = FaceDetectFlow(detector, null, BusinessConfig(), DetectParam(), null)
        assertFalse(flow.isQuitEnabled)
        // onQuit still finishes the flow even though isQuitEnabled reported false.
        flow.onQuit()
        assertTrue(flow.isFinished)
        assertEquals(listOf("closed"), seen)
    }
}
