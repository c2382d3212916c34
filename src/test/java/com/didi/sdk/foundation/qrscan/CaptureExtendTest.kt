/*
 * Builds CaptureExtendActivity with Robolectric. It checks that clicking the light container
 * toggles the activity's torch flag together with the overlay held by its controller. It also
 * checks that a camera id set on the controller survives saving the instance state and building a
 * new activity from that state.
 */
package com.didi.sdk.foundation.qrscan

import android.os.Bundle
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CaptureExtendTest {

    /** The torch switch turns the torch on and off with the overlay; the camera's state outlives a recreation. */
    @Test
    fun torchSwitchAndSavedCameraState() {
        val controller = Robolectric.buildActivity(CaptureExtendActivity::class.java).setup()
        val screen = controller.get()
        val light = screen.findViewById<View>(R.id.mScanqrLightContainer)
        light.performClick()
        assertTrue(screen.isTorchOn)
        assertTrue(screen.controller.overlay.isTorchOn)
        light.performClick()
        assertFalse(screen.isTorchOn)
        assertFalse(screen.controller.overlay.isTorchOn)

        // Camera id 1 is set before saving, so the new activity can show 1 only if it restored the
        // id from the bundle.
        screen.controller.setCameraId(1)
        val state = Bundle()
        controller.saveInstanceState(state)
        // A separate activity is built from the saved bundle, so the id cannot come from the first
        // instance.
        val again = Robolectric.buildActivity(CaptureExtendActivity::class.java).setup(state).get()
        assertEquals(1, again.controller.cameraId)
    }
}
