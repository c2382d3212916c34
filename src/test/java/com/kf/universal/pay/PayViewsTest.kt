/*
 * Binds pay-page views on a plain activity and checks their visibility, click handling and the
 * analytics events they log. PayParamsStore holds the open order's params for those events, and
 * OmegaSDK collects the events. Both are static, so reset() clears them after each test. Each test
 * sets its data, binds, clicks, then reads the recorded events.
 */
package com.kf.universal.pay

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.kf.universal.auth.feature.verify.view.ThirdChannelItemView
import com.kf.universal.base.analytics.PayParamsStore
import com.kf.universal.open.param.UniversalPayParams
import com.kf.universal.pay.biz.model.UniversalPayItemModel
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.bean.FeeExplainModel
import com.kf.universal.pay.onecar.view.FeeExplainView
import com.kf.universal.pay.onecar.view.kf.KfPaymentGoodsView
import com.kf.universal.pay.onecar.view.kf.KfPaymentOneFeeView
import com.kf.universal.pay.onecar.view.onecar.ICardView
import com.kf.universal.pay.sdk.method.model.GoodsInfo
import com.kf.universal.pay.sdk.method.model.OneFeeViewData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PayViewsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).create().get()

    @After
    fun reset() {
        PayParamsStore.payParams = null
        OmegaSDK.clearEvents()
    }

    /** A question url wins over title/desc; its exposure event carries the open order's params. */
    @Test
    fun feeExplainShowsTheQuestionEntry() {
        // These are the order params the exposure event reads. Source 3 here shows as 1 in the
        // event below, so the view maps the value rather than copying it.
        PayParamsStore.payParams = UniversalPayParams().apply { oid = "o1"; isPrepay = true; source = 3 }
        val urls = mutableListOf<String>()
        val view = FeeExplainView(activity)
        view.setData(FeeExplainModel(url = "https://q.example", title = "t", scene = "end")) { urls += it }
        // With a url set, the question entry shows and the title/desc block hides, even though a
        // title is given.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layout_fee_question).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.layout_fee_explain).visibility)
        // The click hands the url to the lambda.
        view.findViewById<View>(R.id.layout_fee_question).performClick()
        assertEquals(listOf("https://q.example"), urls)
        val shown = OmegaSDK.getEvents().first { it.eventId == "kf_end_price_questions_sw" }.attrs
        assertEquals("o1", shown["order_id"])
        assertEquals(1, shown["source"])
        assertEquals("end", shown["scene"])
    }

    /** A fee row with neither text hides; with a link it is clickable. */
    @Test
    fun oneFeeRow() {
        val view = KfPaymentOneFeeView(activity)
        // With both texts empty, the row hides itself.
        view.bindData(OneFeeViewData())
        assertEquals(View.GONE, view.visibility)
        // A description and a link make the row visible and its description clickable; the tap
        // logs the rule event.
        view.bindData(OneFeeViewData(feeDesc = "服务费", linkUrl = "https://rule.example"))
        assertEquals(View.VISIBLE, view.visibility)
        view.findViewById<TextView>(R.id.fee_desc).performClick()
        assertNotNull(OmegaSDK.getEvents().firstOrNull { it.eventId == "kf_end_page_rulebt_ck" })
    }

    /** An untaken good with fold info shows the one-line card; tapping it asks to take it. */
    @Test
    fun goodsCardFoldsUntilTaken() {
        val picks = mutableListOf<Pair<String?, Int>>()
        val listener = object : ICardView.CardListener {
            override fun onSelected(id: String?, selected: Int) { picks += id to selected }
        }
        val good = GoodsInfo().apply {
            // extInfoStr is JSON; its coupon_type 2 becomes the card's sku_type in the exposure
            // event.
            goodsId = "g1"; title = "卡"; extInfoStr = "{\"coupon_type\":2}"
            // The fold info makes the untaken good show the one-line card. "bad" is not a parsable
            // colour, and binding must still go on.
            goodsFoldInfo = GoodsInfo.GoodsFoldInfo().apply { deductionDes = "省{3}元"; bgColor = "bad" }
        }
        val view = KfPaymentGoodsView(activity)
        view.bindData(good, listener)
        // Tapping the folded card asks to take the good, recorded as ("g1", 1).
        view.findViewById<View>(R.id.goods_root_view).performClick()
        good.selected = 1
        // Rebinding with selected = 1 shows the full card, and tapping it asks to drop the good,
        // recorded as ("g1", 0).
        view.bindData(good, listener)
        assertNotNull(view.findViewById<View>(R.id.goods_title))
        view.getChildAt(0).performClick()
        assertEquals(listOf("g1" to 1, "g1" to 0), picks)
        assertEquals(2, OmegaSDK.getEvents().first { it.eventId == "kf_pay_economic_card_sw" }.attrs["sku_type"])
    }

    /** Tapping a channel always checks it and reports its id (-1 with no model). */
    @Test
    fun thirdChannelItem() {
        val ids = mutableListOf<Int>()
        val item = ThirdChannelItemView(activity)
        // checkStatus 0 starts the box unchecked; the click still checks it and reports id 7.
        item.setData(UniversalPayItemModel().apply { id = 7; name = "微信"; checkStatus = 0 }) { ids += it }
        item.performClick()
        assertEquals(true, item.findViewById<CheckBox>(R.id.cb_channel_arrow).isChecked)
        // A null model still binds, and the click then reports -1.
        item.setData(null) { ids += it }
        item.performClick()
        assertEquals(listOf(7, -1), ids)
    }
}
