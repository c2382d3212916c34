/*
 * Tests the extension countdown and start rules of AudioRecordServingCacheManager under
 * Robolectric. Orders with extension seconds share one countdown that the main looper advances. A
 * start request is held while OneSdkAudioManager reports its own recording. A BroadcastReceiver
 * counts start broadcasts. tearDown unregisters it and clears the cache, the recording flag and
 * the toggles, so the next test starts from the same state.
 */
package com.peltelin.driver.app.third.audiorecorder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorder
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didi.security.onesdk.OneSdkAudioManager
import com.didichuxing.apollo.sdk.ApolloSdk
import com.google.gson.Gson
import com.peltelin.driver.order_serving.serving.model.NCheckVoiceRecordResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AudioRecordServingTest {

    /**
     * Counts ACTION_RECORD_START_BY_CACHE_CHANGE broadcasts once the receiver is registered.
     */
    private var starts = 0
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) { starts++ }
    }

    /**
     * Builds RecordData through Gson from JSON, so the fields follow the JSON keys; e.g. "o1" to
     * 30 becomes {"order_id":"o1","voice_record_extension_time":30}.
     */
    private fun extended(vararg secondsByOrder: Pair<String, Int>) = ArrayList(secondsByOrder.map { (oid, s) ->
        Gson().fromJson("""{"order_id":"$oid","voice_record_extension_time":$s}""", NCheckVoiceRecordResponse.Data.RecordData::class.java)
    })

    @After
    fun tearDown() {
        BroadcastHelper.unregisterReceiver(receiver)
        AudioRecordServingCacheManager.clearTotalRecordCache()
        OneSdkAudioManager.setRecording(false)
        ApolloSdk.clear()
    }

    /** The start sets trip recording up with the app's config. */
    @Test
    fun startSetsUpTheRecorder() {
        assertTrue(AudioRecorder.getInstance().isInitialized)
    }

    /** Extended orders share one countdown: at the shortest one's end it is dropped and the others keep what is left. */
    @Test
    fun extensionsCountDownTogether() {
        AudioRecordServingCacheManager.initExtend(extended("o1" to 30, "o2" to 50))
        // The delay is the shortest extension: of 30 and 50, 30.
        assertEquals(30, AudioRecordServingCacheManager.getRecordDelayDuration())
        // Sorted because the order in which the ids are joined is not fixed.
        assertEquals("o1,o2", AudioRecordServingCacheManager.getValidRecordOrderIds().split(",").sorted().joinToString(","))

        // 31 s of main-looper time passes o1's 30 s end, so o1 is dropped and o2 keeps 50 − 30 =
        // 20.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(setOf("o2"), AudioRecordServingCacheManager.getTotalCache().keys)
        assertEquals(20, AudioRecordServingCacheManager.getRecordDelayDuration())
    }

    /** While the security SDK's voice collection holds the microphone, a start waits for its end. */
    @Test
    fun startWaitsForTheVoiceCollection() {
        AudioRecordServingCacheManager.initExtend(extended("o1" to 30))
        BroadcastHelper.registerReceiver(receiver, AudioRecordServingCacheManager.ACTION_RECORD_START_BY_CACHE_CHANGE)
        // With this toggle on, the start checks whether the voice collection holds the microphone.
        ApolloSdk.setToggle("hhdriver_voice_collect_check_logic_control", true, "", null)
        OneSdkAudioManager.setRecording(true)

        AudioRecordServingCacheManager.startRecord(AudioRecordServingStartType.TYPE_RECORD_FLAG_CHANGE)
        shadowOf(Looper.getMainLooper()).idle()
        // No broadcast while the collection is recording: the start is held.
        assertEquals(0, starts)
        OneSdkAudioManager.setRecording(false)
        // Ending the collection releases the held start as exactly one broadcast.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, starts)
    }
}
