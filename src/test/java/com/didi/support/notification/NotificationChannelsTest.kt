/*
 * Checks that the business notification channel is created when first asked for, with its name and
 * high importance. It also checks that muting is reported only for a channel whose importance is
 * none, and never for an unknown id.
 */
package com.didi.support.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationChannelsTest {

    /** A channel is made on first ask with its name and importance; it reads as muted only once turned off. */
    @Test
    fun channelMadeOnFirstAskAndMutedWhenOff() {
        val app = RuntimeEnvironment.getApplication()
        val nm = app.getSystemService(NotificationManager::class.java)
        // Asking for the id creates the channel, so the lookup below finds it.
        val id = NotificationChannels.getBusinessChannel(app)
        val channel = nm.getNotificationChannel(id)
        assertEquals("Business", channel.name)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        assertFalse(NotificationChannels.isChannelMuted(id))
        // An id with no channel behind it is not reported as muted.
        assertFalse(NotificationChannels.isChannelMuted("no_such_channel"))
        // The channel is turned off by creating it again under the same id with IMPORTANCE_NONE.
        nm.createNotificationChannel(NotificationChannel(id, channel.name, NotificationManager.IMPORTANCE_NONE))
        assertTrue(NotificationChannels.isChannelMuted(id))
    }
}
