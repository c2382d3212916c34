package com.peltelin.driver.app

import com.didi.sdk.business.api.DriverInfoService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the Application's start leaves for its callers: the pay host and the driver's session. */
@RunWith(RobolectricTestRunner::class)
class DriverApplicationTest {

    @After
    fun tearDown() = DriverInfoService.getInstance().logout()

    @Test
    fun startGivesPayHostFromHostConfig() {
        assertEquals("https://pay.driverplatform.example", DriverApplication.getPayHost())
    }

    /** Signed out: neither; signed in without a token: logged in but not valid; with one: valid. */
    @Test
    fun sessionIsValidOnlyWithToken() {
        val session = DriverApplication.getUserSession()
        assertFalse(session.isLoggedIn || session.isValid)
        // An empty token counts as no token.
        DriverInfoService.getInstance().login(DriverInfoService.DriverInfo("u", "p", "", "1", null, null, null, false))
        assertTrue(session.isLoggedIn)
        assertFalse(session.isValid)
        DriverInfoService.getInstance().login(DriverInfoService.DriverInfo("u", "p", "tk", "1", null, null, null, false))
        assertTrue(session.isValid)
    }
}
