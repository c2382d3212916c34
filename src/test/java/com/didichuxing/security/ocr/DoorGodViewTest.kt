/*
 * Drives DoorGodViewImpl through its confirm page, with a ConfirmPageView created by hand and end
 * statuses collected in a list. ConfirmPageView.config is shared state that the test edits, so it
 * is replaced after each test.
 */
package com.didichuxing.security.ocr

import androidx.fragment.app.FragmentActivity
import com.didi.safety.onesdk.DetectStatus
import com.didi.safety.onesdk.business.base.BaseCallback
import com.didi.safety.onesdk.business.detect.ConfirmPageView
import com.didi.safety.onesdk.business.detect.DetectOptions
import com.didichuxing.security.ocr.doorgod.DoorGodViewImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DoorGodViewTest {

    @After
    fun reset() {
        ConfirmPageView.config = ConfirmPageView.Config()
    }

    /**
     * On the confirm page the text is the card's description only with the model switch on; a set
     * confirm action replaces finishing, and going back clears it; a result shown names the page.
     */
    @Test
    fun confirmPage() {
        ConfirmPageView.config.cardImgDesc = "请拍身份证"
        // The config holds a backslash and an n as two characters, and the notice shows them as a
        // real newline.
        ConfirmPageView.config.confirmUploadPageHintWriting = "清晰\\n无遮挡"
        val ends = mutableListOf<DetectStatus>()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        val view = DoorGodViewImpl(OcrPresenter(), activity, BaseCallback { status, _ -> ends += status }, DetectOptions())
        val page = ConfirmPageView()
        // showConfirmPage is called before the page exists; the page is bound afterwards through
        // onPageViewCreated.
        view.showConfirmPage()
        view.onPageViewCreated(page)
        assertEquals("请确认是否使用该图片", page.descText)
        view.showConfirmPage()
        assertEquals("清晰\n无遮挡", page.notice.toString())

        var confirmed = 0
        view.setConfirmAction { confirmed++ }
        // The confirm action runs in place of finishing, so the activity is not closed here.
        view.onConfirmClick()
        view.onCancelClick()
        // After going back the description changes to another text than on first show.
        assertEquals("请确认使用该图片", page.descText)
        // With the action cleared, confirm finishes with SUCCESS and the counter stays at 1.
        view.onConfirmClick()
        assertEquals(1, confirmed)
        assertEquals(listOf(DetectStatus.SUCCESS), ends)

        ConfirmPageView.config.algoModelSwitch = true
        view.showMessage("对准边框")
        // With algoModelSwitch on, showMessage writes straight into the description.
        assertEquals("对准边框", page.descText)
        view.setResultData("card")
        assertTrue(view.isResultShown)
        assertEquals("resultpg", view.pageName)
    }
}
