/*
 * Checks that a stored grey flag greys a white-listed activity when it starts, and that the flag
 * request's answer is written back to storage. Storage is an in-memory stub. The request answers
 * at once that no grey style is needed.
 */
package com.didi.sdk.tools.widgets

import android.view.View
import com.didi.sdk.tools.widgets.graystyle.GreyStyleManager
import com.didi.sdk.tools.widgets.graystyle.net.GreyStyleFlagRequest
import com.didi.sdk.tools.widgets.graystyle.storage.GreyStyleFlagStorage
import com.peltelin.driver.MainActivity
import com.peltelin.driver.gray.GrayWhitePages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GreyStyleManagerTest {

    /**
     * Holds the flag in memory, so the test can read what the manager saved.
     */
    private class Storage(var flag: Boolean) : GreyStyleFlagStorage {
        override fun getGreyFlag() = flag
        override fun saveGreyFlag(flag: Boolean) {
            this.flag = flag
        }
    }

    @Test
    fun storedFlagGreysWhiteListedPagesAndTheAnswerIsStored() {
        val storage = Storage(true)
        val request = object : GreyStyleFlagRequest {
            // Answers at once, so the stored flag is overwritten during the same test.
            override fun request(callback: GreyStyleFlagRequest.Callback) = callback.onNoNeedApplyGreyStyle()
        }
        // Init runs before the activity is built, so the stored true flag is already in effect
        // when MainActivity starts.
        GreyStyleManager.init(RuntimeEnvironment.getApplication(), request, storage, GrayWhitePages.whitePages)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A hardware layer type on the decor view is what the test takes as the grey style being
        // applied.
        assertEquals(View.LAYER_TYPE_HARDWARE, activity.window.decorView.layerType)
        // The no-need answer was saved as false.
        assertFalse(storage.flag)
    }
}
