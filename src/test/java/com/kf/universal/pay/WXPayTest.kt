/*
 * Checks WXPayServiceImpl's paths to and from WeChat through a WXAPIFactory whose installed flag,
 * supported API level and list of sent requests are static switches. Each test registers the app,
 * sends a pay or HK pay map, and reads the results from the callback set at construction.
 * WXPayEntryActivity turns a BaseResp in its intent extras back into a WXPayResult. reset() clears
 * the switches and WXPayManager after every test.
 */
package com.kf.universal.pay

import android.app.Application
import android.content.Intent
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import com.kf.universal.pay.sdk.channel.wx.WXPayEntryActivity
import com.kf.universal.pay.sdk.channel.wx.WXPayManager
import com.kf.universal.pay.sdk.channel.wx.WXPayResult
import com.kf.universal.pay.sdk.channel.wx.WXPayServiceImpl
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WXPayTest {

    private val app = RuntimeEnvironment.getApplication()
    private val results = mutableListOf<WXPayResult>()
    /**
     * JUnit makes a new instance per test, which gives a fresh service and an empty result list
     * each time.
     */
    private val service = WXPayServiceImpl(app).apply { setCallback { results += it } }

    @After
    fun reset() {
        WXAPIFactory.installed = false
        WXAPIFactory.supportApi = 0
        WXAPIFactory.sent.clear()
        WXPayManager.clear()
    }

    /** A pay request goes to WeChat; its answer comes back through the entry screen. */
    @Test
    fun payAndResult() {
        WXAPIFactory.installed = true
        WXAPIFactory.supportApi = 570425345
        service.registerApp2("wx-app")
        // Map values become the PayReq's string fields, so the number 12 arrives as "12".
        service.pay(hashMapOf("appid" to "wx-app", "prepayid" to "p1", "timestamp" to 12))
        val req = WXAPIFactory.sent.single() as PayReq
        assertEquals("p1", req.prepayId)
        assertEquals("12", req.timeStamp)
        assertEquals("null", req.sign)

        val extras = Bundle()
        // The response is written into the extras, and the entry screen reads it on create.
        BaseResp().apply { errCode = WXPayResult.ERR_USER_CANCEL; transaction = "t1" }.toBundle(extras)
        val activity = Robolectric.buildActivity(WXPayEntryActivity::class.java,
            Intent(app, WXPayEntryActivity::class.java).putExtras(extras)).create().get()
        // The cancel code and the transaction reach the callback unchanged, exactly once, and the
        // screen finishes.
        assertEquals(WXPayResult.ERR_USER_CANCEL, results.single().errCode)
        assertEquals("t1", results.single().transaction)
        assertTrue(activity.isFinishing)
    }

    /** Without WeChat: the install tip shows and the request fails as unsupported. */
    @Test
    fun payWithoutWeChat() {
        service.registerApp2("wx-app")
        // installed is false after reset(), so the empty map fails at once and a toast is shown.
        service.pay(hashMapOf())
        assertEquals(WXPayResult.ERR_UNSUPPORTED, results.single().errCode)
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
    }

    /** Too old a WeChat for HK pay, or a bad business type, fails as unsupported. */
    @Test
    fun hkPayNeedsNewerWeChatAndAType() {
        WXAPIFactory.installed = true
        WXAPIFactory.supportApi = 570425345
        service.registerApp2("wx-app")
        // At the lower API level this HK pay carries a business type.
        service.payHk(hashMapOf("prepayid" to "p", "businessType" to "1"))
        WXAPIFactory.supportApi = 620824064
        service.payHk(hashMapOf("prepayid" to "p"))
        service.payHk(hashMapOf("prepayid" to "p", "businessType" to "7"))
        // Over the three HK calls exactly two fail and exactly one request is sent.
        assertEquals(listOf(WXPayResult.ERR_UNSUPPORTED, WXPayResult.ERR_UNSUPPORTED), results.map { it.errCode })
        assertEquals(1, WXAPIFactory.sent.size)
    }
}
