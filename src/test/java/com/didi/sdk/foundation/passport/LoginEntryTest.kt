package com.didi.sdk.foundation.passport

import android.app.Activity
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.PassportService
import com.didi.sdk.foundation.passport.sdk.action.LoginEntry
import com.didi.unifylogin.entrance.OneLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginEntryTest {

    /**
     * Sign-in opens the sign-in page (on the app's context when none is given); an empty token is not
     * kept; signing out tells the out-login listeners; a failed multi-factor check reaches the caller.
     */
    @Test
    fun signInFacade() {
        // the app context helper is set up once per test JVM: point it at this test's application
        AppContextProvider.getInstance().init(RuntimeEnvironment.getApplication())
        // With no context passed, the start goes through the application set up above, so the
        // application's shadow records the started activity.
        LoginEntry.startLogin(null)
        assertEquals(OneLoginActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertEquals(LoginEntry.getLoginActivityName(), OneLoginActivity::class.java.name)

        // An empty token does not count as signed in.
        LoginEntry.setAccessToken("")
        assertFalse(LoginEntry.isLogin())
        LoginEntry.setAccessToken("tk")
        assertTrue(LoginEntry.isLogin())
        var outs = 0
        // Counts calls, so the check below proves that one logout tells this listener exactly
        // once.
        LoginEntry.addLoginListener { outs++ }
        LoginEntry.logout()
        assertFalse(LoginEntry.isLogin())
        assertEquals(1, outs)

        val verify = mutableListOf<String>()
        // This is checked right after the call with no looper idling, so with no activity only
        // onFailure is expected, and synchronously.
        LoginEntry.startMultiFactorVerify(null, 1, "t", object : PassportService.VerifyCallback {
            override fun onCancel() { verify += "cancel" }
            override fun onFailure() { verify += "failure" }
            override fun onSuccess(activity: Activity?) { verify += "success" }
        })
        assertEquals(listOf("failure"), verify)
    }
}
