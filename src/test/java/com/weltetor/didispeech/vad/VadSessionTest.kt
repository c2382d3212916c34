/*
 * Checks that a VadSession built with 16000 copies the input into the output buffer and returns
 * the byte count while running, and returns 0 once stop() has been called.
 */
package com.weltetor.didispeech.vad

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class VadSessionTest {
    @Test
    fun aRunningSessionPassesAudioThroughAndAStoppedOneTakesNone() {
        val session = VadSession(16000)
        val out = ByteArray(4)

        assertEquals(4, session.process(byteArrayOf(1, 2, 3, 4), out, 4))
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), out)

        session.stop()
        assertEquals(0, session.process(byteArrayOf(5), out, 1))
    }
}
