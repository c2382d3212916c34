/*
 * Runs the UnionPay, balance and inner pay methods with a callback that logs each event as text,
 * then checks the log. A UnionPay payment starts UnionPayTransparentActivity, which hands the
 * order to the plug-in and turns its answer into a callback. Whether the plug-in is present is a
 * static switch on UPPayAssistEx, reset after every test.
 */
package com.kf.universal.pay

import android.app.Activity
import android.app.Application
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.kf.universal.pay.sdk.method.balance.BalanceMethod
import com.kf.universal.pay.sdk.method.internal.InnerPayMethod
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo
import com.kf.universal.pay.sdk.method.unionpay.UnionPayMethod
import com.kf.universal.pay.sdk.method.unionpay.UnionPayTransparentActivity
import com.unionpay.UPPayAssistEx
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PayMethodsTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty log.
     */
    private val results = mutableListOf<String>()
    private val callBack = object : PayMethod.PayCallBack {
        override fun onPrepared() { results += "prepared" }
        override fun onSuccess() { results += "success" }
        override fun onFail(code: Int, msg: String?) { results += "fail $code" }
        override fun onCancel() { results += "cancel" }
    }
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        // This is a static switch, so without this reset a test that sets it would carry it into
        // the next one.
        UPPayAssistEx.installed = false
    }

    /**
     * Starts a UnionPay payment from a created activity and returns the intent it launched, which
     * the tests feed into UnionPayTransparentActivity.
     */
    private fun unionPay(orderInfo: String?): Intent {
        // The pay page is the method's context.
        val page = Robolectric.buildActivity(Activity::class.java).create().get()
        val method = UnionPayMethod<PrepayInfo>(page)
        method.setCallBack(callBack)
        method.dopay(PrepayInfo().apply { unionPayParams = PrepayInfo.UnionPayParams().apply { this.orderInfo = orderInfo } })
        return shadowOf(page).nextStartedActivity
    }

    /** UnionPay's result string picks the callback: success, cancel (1), anything else (5). */
    @Test
    fun unionPayResultsReachTheCallback() {
        UPPayAssistEx.installed = true
        val intent = unionPay("order-1")
        val controller = Robolectric.buildActivity(UnionPayTransparentActivity::class.java, intent).create()
        // On create, with the plug-in present, the screen starts the plug-in for a result,
        // carrying the order.
        val plugin = shadowOf(controller.get()).nextStartedActivityForResult.intent
        assertEquals("order-1", plugin.getStringExtra("orderInfo"))
        // A "cancel" answer is reported as failure code 1, not through onCancel, and the screen
        // finishes.
        shadowOf(controller.get()).receiveResult(plugin, Activity.RESULT_OK, Intent().putExtra("pay_result", "cancel"))
        assertEquals(listOf("fail 1"), results)
        assertTrue(controller.get().isFinishing)

        val again = Robolectric.buildActivity(UnionPayTransparentActivity::class.java, unionPay("order-2")).create().get()
        // A second payment on a new screen: "success" reaches onSuccess, and the log grows to two
        // entries.
        shadowOf(again).receiveResult(shadowOf(again).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("pay_result", "success"))
        assertEquals(listOf("fail 1", "success"), results)
    }

    /** Without the UnionPay plug-in (or an order) the screen closes and reports failure 5. */
    @Test
    fun unionPayWithoutPluginFails() {
        // The switch is false here, so creating the screen alone logs failure 5 and finishes it.
        val activity = Robolectric.buildActivity(UnionPayTransparentActivity::class.java, unionPay("order")).create().get()
        assertEquals(listOf("fail 5"), results)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun balanceAndInnerMethodsAnswerAtOnce() {
        BalanceMethod(app).apply { setCallBack(callBack) }.dopay(null)
        InnerPayMethod(app).apply { setCallBack(callBack) }.onPrepay(PrepayInfo())
        // No callback is set, so this call adds nothing and the log holds exactly two entries.
        InnerPayMethod(app).onPrepay(PrepayInfo())
        assertEquals(listOf("success", "prepared"), results)
    }
}
