/*
 * Checks where the strived and cancel card texts come from, one text at a time. A text from the
 * toggle's parameters is used only while the toggle is on and that key holds a non-empty value.
 * Otherwise the string resource read through the application context is used.
 */
package com.didi.sdk.business.core.broadorder.view.card

import com.didi.sdk.business.core.broadorder.R
import com.didichuxing.apollo.sdk.ApolloSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Card texts come from their toggle while it is on and gives them, else from the app's strings. */
@RunWith(RobolectricTestRunner::class)
class CardTextsTest {

    /**
     * The application context is used to resolve the expected fallback strings.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Clears the toggles so the next test starts with both card toggles unset.
     */
    @After
    fun tearDown() = ApolloSdk.clear()

    @Test
    fun remoteTextsWinOnlyWhileTheToggleIsOnAndTheyAreNotEmpty() {
        ApolloSdk.setToggle("hhdriver_strived_card_text", true, "", mapOf("title" to "Taken", "subtitle" to ""))
        assertEquals("Taken", StrivedCardTexts.getStrivedTitle(context))
        // The toggle is on, but its subtitle is the empty string, so the resource text is used
        // instead.
        assertEquals(context.getString(R.string.hh_broadorder_cancel_tips_msg), StrivedCardTexts.getStrivedSubtitle(context))
        // The parameters have no tts key at all, which also falls back, here to the same
        // cancel-tips string.
        assertEquals(context.getString(R.string.hh_broadorder_cancel_tips_msg), StrivedCardTexts.getStrivedTts(context))

        // A title is given, but the toggle is off, so it is ignored.
        ApolloSdk.setToggle("hhdriver_passenger_cancel_card_text", false, "", mapOf("title" to "Gone"))
        assertEquals(context.getString(R.string.hh_broadorder_msg_order_card_cancel), CancelCardTexts.getCancelTitle(context))
        // Setting the toggle again replaces its parameters, leaving only tts.
        ApolloSdk.setToggle("hhdriver_passenger_cancel_card_text", true, "", mapOf("tts" to "Passenger left"))
        assertEquals("Passenger left", CancelCardTexts.getCancelTts(context))
    }
}
