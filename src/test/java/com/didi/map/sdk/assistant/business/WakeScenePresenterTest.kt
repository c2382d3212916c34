/*
 * Checks the lifecycle of a WakeScenePresenter subclass. Entering binds the scene to a
 * VoicePresenter, whose dispatched messages it then receives, and a VoiceView sets the retain
 * time. Destroying the panel drops the presenter link, and releasing the scene drops the wake
 * scene.
 */
package com.didi.map.sdk.assistant.business

import com.didi.map.sdk.assistant.net.action.ActionResult
import com.didi.map.sdk.assistant.ui.VoiceMessage
import com.didi.map.sdk.assistant.ui.VoicePresenter
import com.didi.map.sdk.assistant.ui.VoiceView
import com.didi.map.sdk.assistant.ui.WakeScene
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A wake scene: entered with the voice panel's presenter, its messages heard until released. */
@RunWith(RobolectricTestRunner::class)
class WakeScenePresenterTest {
    /**
     * Records each message as its text followed by its type, and exposes the protected getters to
     * the test.
     */
    private class Scene : WakeScenePresenter() {
        val heard = ArrayList<String>()
        override fun onActionResult(result: ActionResult) {}
        override fun onVoiceMessage(voiceMessage: VoiceMessage, type: Int) { heard += voiceMessage.text + type }
        fun presenter() = getViewPresenter()
        fun retain() = getWakeSceneRetainTime()
    }

    @Test
    fun enteredSceneHearsTheVoiceUntilThePanelGoes() {
        val scene = Scene()
        val panel = VoicePresenter()
        val wake = WakeScene("nav")
        scene.enter(RuntimeEnvironment.getApplication(), "s1", wake, null, panel)
        panel.dispatch(VoiceMessage("go"), 2)
        // The message "go" dispatched with type 2 is heard as go2.
        assertEquals(listOf("go2"), scene.heard)
        assertSame(panel, scene.presenter())
        // Without a VoiceView the retain time is -1.
        assertEquals(-1L, scene.retain())
        scene.setVoiceView(VoiceView().apply { retainTime = 3000 })
        assertEquals(3000L, scene.retain())
        panel.destroy()
        // Destroying the panel clears the scene's presenter even before release.
        assertNull(scene.presenter())
        scene.release()
        assertNull(scene.getWakeScene())
    }
}
