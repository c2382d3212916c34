/*
 * Drives MultiFactorPresenter against MockWebServer responses and a fake verify-code view. The
 * fake records each call as text in seen, so the tests compare the order of UI calls.
 * LoginModel.baseUrl is pointed at the server per test and reset afterwards.
 */
package com.didi.unifylogin

import android.app.Activity
import com.didi.unifylogin.base.model.LoginModel
import com.didi.unifylogin.presenter.MultiFactorPresenter
import com.didi.unifylogin.view.ability.IVerifyCodeView
import com.peltelin.driver.testing.awaitMain
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MultiFactorPresenterTest {

    /**
     * The server starts when the test instance is built.
     */
    private val server = MockWebServer().apply { start() }
    private val seen = mutableListOf<String>()
    /**
     * Records only the calls a test asserts on; loading calls are left empty.
     */
    private val view = object : IVerifyCodeView {
        override fun getCode() = "1234"
        override fun showErrorMessage(message: String?) { seen += "error $message" }
        override fun clearCodeInput() { seen += "clear" }
        override fun startCountdown() { seen += "countdown" }
        override fun showLoading(text: String?) {}
        override fun hideLoading() {}
        override fun showToast(textRes: Int) { seen += "toast" }
        override fun showError(text: String?) { seen += "shown $text" }
        override fun setResultCode(resultCode: Int) { seen += "result $resultCode" }
    }
    private val presenter = MultiFactorPresenter(view, RuntimeEnvironment.getApplication())

    @After
    fun stop() {
        // Resets the shared base URL so later tests do not reach a stopped server.
        LoginModel.baseUrl = null
        server.shutdown()
    }

    /** A wrong code (41073) keeps the page with the message; a right one ends it with OK. */
    @Test
    fun verifyAnswers() {
        // The trailing slash is trimmed from the base URL.
        LoginModel.baseUrl = server.url("").toString().trimEnd('/')
        // Responses are served in the order queued, so the first call gets the error and the
        // second the success.
        server.enqueue(MockResponse().setBody("""{"errno":41073,"error":"验证码错误"}"""))
        server.enqueue(MockResponse().setBody("""{"errno":0}"""))
        presenter.nextOperate()
        // Errno 41073 shows the server's message and clears the input.
        awaitMain { seen.takeIf { it.size == 2 } }
        assertEquals(listOf("error 验证码错误", "clear"), seen)
        // The posted JSON carries the code "1234" from getCode.
        assertEquals("1234", com.google.gson.Gson().fromJson(server.takeRequest().body.readUtf8(), Map::class.java)["code"])
        presenter.nextOperate()
        awaitMain { seen.takeIf { it.size == 4 } }
        // Only the two new entries are compared: the toast first, then RESULT_OK.
        assertEquals(listOf("toast", "result ${Activity.RESULT_OK}"), seen.drop(2))
    }

    /** A refused SMS ends the page as cancelled and shows the server's error. */
    @Test
    fun smsRefused() {
        LoginModel.baseUrl = server.url("").toString().trimEnd('/')
        server.enqueue(MockResponse().setBody("""{"errno":5,"error":"too often"}"""))
        // Requests an SMS with argument 0.
        presenter.requestSms(0)
        awaitMain { seen.takeIf { it.size == 2 } }
        // The result is set as cancelled before the error text is shown.
        assertEquals(listOf("result ${Activity.RESULT_CANCELED}", "shown too often"), seen)
    }
}
