/*
 * Calls PayHybridModule's coupon bridge methods and reads the result the module sets on its
 * container's activity. page() builds a set-up activity and a container that exposes only that
 * activity. selectedCoupon and cancelSelectedCoupon each set a result and finish that activity.
 */
package com.kf.universal.base.hybrid

import android.app.Activity
import com.didi.onehybrid.container.HybridableContainer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PayHybridModuleTest {
    private fun page(): Pair<Activity, PayHybridModule> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Web view, UI handler and export lookup all return null, since the coupon calls only use
        // the activity.
        return activity to PayHybridModule(object : HybridableContainer {
            override fun getActivity() = activity
            override fun getWebView() = null
            override fun getUpdateUIHandler() = null
            override fun getExportModuleInstance(exportClass: Class<*>?) = null
        })
    }

    /** The coupon page ends with the chosen coupon; a cancel gives "" and keeps the best-combination choice. */
    @Test
    fun aChosenOrCancelledCouponEndsThePageWithItsResult() {
        val (chosen, module) = page()
        module.selectedCoupon(JSONObject().put("coupon_id", "c7").put("select_best_combination", 1), null)
        val result = shadowOf(chosen).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(chosen).resultCode)
        assertEquals("c7", result.getStringExtra("para_coupons_select"))
        // Setting the result also ends the page.
        assertTrue(chosen.isFinishing)

        // Same module and activity: the empty cancel JSON leaves the coupon empty, yet the
        // best-combination value 1 from the earlier select is still sent.
        module.cancelSelectedCoupon(JSONObject(), null)
        assertEquals("", shadowOf(chosen).resultIntent.getStringExtra("para_coupons_select"))
        assertEquals(1, shadowOf(chosen).resultIntent.getIntExtra("para_select_best_combination", -1))
    }
}
