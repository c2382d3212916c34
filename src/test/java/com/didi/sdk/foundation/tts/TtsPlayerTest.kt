package com.didi.sdk.foundation.tts

import com.didi.sdk.business.api.TtsHelper
import com.didi.sdk.business.api.TtsService
import com.didi.sdk.foundation.tts.engine.TextToSpeechSynthesizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TtsPlayerTest {

    private class Recorder : TtsService.PlayCallback {
        val events = mutableListOf<String>()
        override fun onStart(what: Int) { events += "start" }
        override fun onInterrupted(what: Int) { events += "interrupted" }
        override fun onFailed(what: Int) { events += "failed:$what" }
        override fun onCompleted(what: Int) { events += "completed" }
    }

    /** The registry's TTS service speaks through the engine; TtsHelper (the dialogs' voice) reaches the same one. */
    @Test
    fun registeredServiceSpeaksText() {
        assertTrue(TtsService.getInstance() is TtsPlayer)
        val rec = Recorder()
        // Priority 3 is valid, and a positive return is the play id.
        assertTrue(TtsService.getInstance().play("turn left", 3, rec) > 0)
        TtsHelper.getInstance().playTts("order cancelled", 0)
        // spoken keeps what every test spoke, so only the last two are compared.
        assertEquals(listOf("turn left", "order cancelled"), TextToSpeechSynthesizer.spoken.takeLast(2))
        // Expected in this order: start, then completed, with no interruption.
        assertEquals(listOf("start", "completed"), rec.events)
    }

    /** An unknown priority maps to INVALID: nothing is spoken and the callback fails with no id. */
    @Test
    fun invalidPriorityFails() {
        val rec = Recorder()
        // 9 is not a known priority. It returns -1, and onFailed gets 0 for the missing id.
        assertEquals(-1, TtsService.getInstance().play("x", 9, rec))
        assertEquals(listOf("failed:0"), rec.events)
    }

    /** Engine codes 1..4 map to 0..3; below 1 gives 0, above 4 gives 4. */
    @Test
    fun errorCodes() {
        val s = TtsService.getInstance()
        // The mapping in full: 0→0, 1→0, 2→1, 4→3, 7→4.
        assertEquals(listOf(0, 0, 1, 3, 4), listOf(0, 1, 2, 4, 7).map { s.toErrorCode(it) })
    }
}
