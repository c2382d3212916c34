/*
 * Calls MsgClickRouter.handleMsgClick with HomeMsg objects built by msg(), using a set-up
 * FragmentActivity as the context. After each call, the test pops the started intent from the
 * application shadow's queue and checks its target, extras or data. The third argument is 3 for
 * the body-driven cases and 1 for the button-driven one. tearDown logs the driver out, so the
 * token from the signed-page test does not carry over.
 */
package com.didi.sdk.business.core.msg

import org.robolectric.RuntimeEnvironment
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity
import com.didi.sdk.business.core.msg.msgbox.action.MsgClickRouter
import com.didichuxing.foundation.util.DigestUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.fragment.app.FragmentActivity
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MsgClickRouterTest {

    /**
     * The test reads started intents back through this application's shadow.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After
    fun tearDown() {
        // Undoes the login made in the second test. Without it, the token "tok" would stay in the
        // shared DriverInfoService for later tests.
        DriverInfoService.getInstance().logout()
    }

    /**
     * Every message has id "m1" and a button of type 8. So msg(0) with the argument 1 still routes
     * by the button's 8, not by the body's 0.
     */
    private fun msg(portalType: Int, portalUrl: String? = null) = HomeMsg().apply {
        mMsgId = "m1"; mTitle = "Notice"; mPortalType = portalType; mPortalUrl = portalUrl
        mActionButton = HomeMsg.Button().apply { mType = 8 }
    }

    /** A body without a URL goes by its type (8: message box with the message id); a body URL opens as a web page. */
    @Test
    fun clickOpensTheMessageBoxOrThePage() {
        MsgClickRouter.handleMsgClick(page, msg(8), 3)
        val box = shadowOf(app).nextStartedActivity
        // The !! fails the test if the router started an intent without an explicit component.
        assertEquals(MsgBoxActivity::class.java.name, box.component!!.className)
        assertEquals("m1", box.getStringExtra("idx"))

        MsgClickRouter.handleMsgClick(page, msg(8, "https://h5.example/notice"), 3)
        // nextStartedActivity removes the intent it returns, so this read sees only the second
        // click's intent.
        assertEquals("https://h5.example/notice", shadowOf(app).nextStartedActivity.dataString)
    }

    /** The action button uses its own type (no URL: dispatch); type 16 pages carry the token's digest; a null message does nothing. */
    @Test
    fun buttonTypeAndSignedPagesFollowTheirRules() {
        MsgClickRouter.handleMsgClick(page, msg(0), 1)
        assertEquals(MsgBoxActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // The token "tok" is what the digest in the signed URL is computed from.
        DriverInfoService.getInstance().login(DriverInfoService.DriverInfo("u1", "p", "tok", "d1", "", "", "", false))
        MsgClickRouter.handleMsgClick(page, msg(16, "https://h5.example/signed?a=1"), 3)
        // The URL already has "?a=1", so the expected result appends "&t=" followed by the
        // upper-cased digest of the token.
        assertEquals("https://h5.example/signed?a=1&t=" + DigestUtil.digest("tok").uppercase(),
            shadowOf(app).nextStartedActivity.dataString)

        MsgClickRouter.handleMsgClick(page, null, 3)
        // Earlier reads emptied the queue, so null here means the null message started nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
