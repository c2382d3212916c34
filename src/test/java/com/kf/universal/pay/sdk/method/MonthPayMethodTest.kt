/*
 * Tests MonthPayMethod with a stubbed cashier: a static answer field decides the outcome, and
 * HebePayClient.REQUESTS records every request. One method instance is built with token "tk" and
 * with a result listener and callback that both append to told. pay sets the answer, clears told,
 * calls dopay, idles the main looper and returns what was told, in order. tearDown puts back the
 * cancel answer and clears the recorded requests, since both are static.
 */
package com.kf.universal.pay.sdk.method

import android.app.Activity
import android.os.Looper
import com.kf.universal.pay.sdk.method.finmonthpay.MonthPayMethod
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PayRequestInfo
import com.kf.universal.pay.sdk.method.model.PrepayInfo
import com.kf.universal.pay.sdk.model.ThirdPayResult
import com.xiaojukeji.finance.hebe.HebeManager
import com.xiaojukeji.finance.hebe.HebePayClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MonthPayMethodTest {
    private val told = mutableListOf<String>()
    private val method = MonthPayMethod(Robolectric.buildActivity(Activity::class.java).setup().get()).apply {
        setRequestInfo(PayRequestInfo().apply { token = "tk" })
        setResultListener { told.add("result $it") }
        setCallBack(object : PayMethod.PayCallBack {
            override fun onPrepared() {}
            override fun onSuccess() { told.add("success") }
            override fun onFail(code: Int, msg: String?) {}
            override fun onCancel() { told.add("cancel") }
        })
    }

    private fun pay(answer: Int): List<String> {
        HebeManager.answer = answer
        told.clear()
        method.dopay(PrepayInfo().apply {
            // The Int amount 1250 is expected to reach the cashier request as 1250L.
            monthPayParams = PrepayInfo.MonthPayParams().apply { orderId = "o1"; actualAmount = 1250 }
        })
        shadowOf(Looper.getMainLooper()).idle()
        return told.toList()
    }

    @After
    fun tearDown() {
        HebeManager.answer = HebeManager.CANCEL
        HebePayClient.REQUESTS.clear()
    }

    /** The cashier gets the order with the driver's token; each answer reaches whom it should. */
    @Test
    fun theMonthPayAnswerIsDispatchedAndTheCallbackToldOfSuccessOrFailure() {
        // On cancel, only the result listener hears; the callback's onCancel is not called.
        assertEquals(listOf("result ${ThirdPayResult.PAY_CANCEL}"), pay(HebeManager.CANCEL))
        val request = HebePayClient.REQUESTS.single()
        assertEquals(listOf("tk", "o1", 1250L), listOf(request.token, request.orderId, request.amount))

        // On success, the callback hears first and the result listener second.
        assertEquals(listOf("success", "result ${ThirdPayResult.PAY_SUCCESS}"), pay(HebeManager.SUCCESS))
        // On failure, the result listener hears first, and then the callback's onCancel is called,
        // not onFail.
        assertEquals(listOf("result ${ThirdPayResult.PAY_FAIL}", "cancel"), pay(HebeManager.FAILURE))
    }

    /** Prepay info without month-pay parameters aborts quietly: no cashier request, nobody told. */
    @Test
    fun prepayInfoWithoutMonthPayParamsAbortsThePayment() {
        // No monthPayParams are set, so dopay stops before any request is made.
        method.dopay(PrepayInfo())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<String>(), told)
        assertEquals(0, HebePayClient.REQUESTS.size)
    }
}
