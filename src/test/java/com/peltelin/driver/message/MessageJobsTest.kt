/*
 * Tests two message paths under Robolectric: marketing pushes delivered through the push client
 * that end up as home messages in the message cache, and the audio player's choice to fetch a
 * message voice or hold it back, which depends on whether the app is in front and the driver is
 * online. Each test changes process-wide singletons (signed-in driver, car state, the process
 * list) before acting, and tearDown puts the first three back so no test sees another's messages,
 * login or online state.
 */
package com.peltelin.driver.message

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.MessageCache
import com.didi.sdk.business.core.carstatus.api.CarStatusApi
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.OnlineState
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.foundation.msg_audio_player.MsgAudioPlayer
import com.didi.sdk.foundation.msg_audio_player.VoiceCache
import com.didi.sdk.foundation.push.didi.listener.HhMarketingMsgDiPushListener
import com.didi.sdk.push.PushClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // The singletons reached through getInstance are shared by every test in the run, so a
        // cached message or login left here would change what the next test finds.
        MessageCache.getInstance().clear()
        DriverInfoService.getInstance().logout()
        CarStatusApi.getInstance().setState(OnlineState.OFFLINE)
    }

    /** A marketing push reaches the home messages, stamped with the driver's uid; a body that is not JSON is dropped. */
    @Test
    fun marketingPushReachesHomeMessages() {
        // The driver signs in before any push arrives, so the cached message can carry uid u7,
        // which is checked below.
        DriverInfoService.getInstance().login(DriverInfoService.DriverInfo("u7", "p", "tk", "1", null, null, null, false))
        val type = HhMarketingMsgDiPushListener.MARKETING_MSG_DATA_TYPE
        // The bad body goes first: single() below throws if anything besides the m1 message was
        // cached, so passing proves the non-JSON push was dropped.
        PushClient.getClient().deliver(type, "not json".toByteArray())
        PushClient.getClient().deliver(type, """{"msg_id":"m1","title":"Bonus week"}""".toByteArray())

        val msg = MessageCache.getInstance().getMessages(HomeMsg::class.java).single()
        assertEquals("m1", msg.mMsgId)
        assertEquals("u7", msg.mUid)
    }

    /** In front an announced message voice is held back; behind, at work, it is fetched to be played. */
    @Test
    fun messageVoicesPlayOnlyBehindWhileAtWork() {
        // Online counts as being at work for the voice checks that follow.
        CarStatusApi.getInstance().setState(OnlineState.ONLINE)
        setForeground(true)
        // The third argument 1 marks an announced message; with the app in front the player must
        // not start downloading it.
        MsgAudioPlayer.getInstance().play("http://localhost:1/v1.mp3", "m1", 1, null)
        assertFalse(VoiceCache.getInstance().isDownloading("http://localhost:1/v1.mp3"))
        // Asked with true, the interceptor holds voices back in front while online; asked with
        // false, below, it lets them through.
        assertTrue(TTSInterceptor().isIntercepted(true))
        // one the driver plays by hand is no announcement
        MsgAudioPlayer.getInstance().play("http://localhost:1/v0.mp3", "m0", 0, null)
        // The same foreground state does not stop a voice played by hand (third argument 0): its
        // download starts.
        assertTrue(VoiceCache.getInstance().isDownloading("http://localhost:1/v0.mp3"))

        // Moving the app behind is the only change, so the v2 download below follows from that
        // alone.
        setForeground(false)
        assertFalse(TTSInterceptor().isIntercepted(false))
        MsgAudioPlayer.getInstance().play("http://localhost:1/v2.mp3", "m2", 1, null)
        assertTrue(VoiceCache.getInstance().isDownloading("http://localhost:1/v2.mp3"))
    }

    /**
     * Replaces the process list seen through ActivityManager with one entry for this app's pid,
     * either foreground or cached importance, so a check of running processes finds the app in
     * front or behind.
     */
    private fun setForeground(foreground: Boolean) {
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), null).apply {
            importance = if (foreground) ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            else ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))
    }
}
