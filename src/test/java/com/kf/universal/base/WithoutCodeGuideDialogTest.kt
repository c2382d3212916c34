/*
 * Shows WithoutCodeGuideDialog on a Robolectric activity, using a SignGuideModel that sets only
 * title, channel and allowance. It then checks the texts, the direct-pay callback, the dismiss and
 * the analytics event. The main looper is idled after show and after the click, so pending
 * fragment work runs before the checks.
 */
package com.kf.universal.base

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.kf.universal.base.dialog.WithoutCodeGuideDialog
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.sdk.method.model.SignGuideModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WithoutCodeGuideDialogTest {

    @Test
    fun theGuideShowsItsTextsWithFallbacksAndDirectPayReportsItsMode() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val modes = mutableListOf<Int>()
        val dialog = WithoutCodeGuideDialog()
        dialog.setData(SignGuideModel().apply { title = "Sign"; payChannel = 194; allowance = 1 }, null,
            object : WithoutCodeGuideDialog.PaymentModeCallback {
                override fun onClickPayment(payMode: Int) { modes += payMode }
            })
        // show commits asynchronously; the idle() below runs it so that requireView() has a view.
        dialog.show(activity.supportFragmentManager, "guide")
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.requireView()
        assertEquals("Sign", root.findViewById<TextView>(R.id.dialog_title).text.toString())
        // The model sets no button texts, so both buttons show the dialog's own default texts.
        assertEquals("先乘后付（下车自动扣费）", root.findViewById<TextView>(R.id.dialog_btn_text).text.toString())
        val direct = root.findViewById<TextView>(R.id.dialog_btn_direct)
        assertEquals("直接支付", direct.text.toString())

        direct.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(WithoutCodeGuideDialog.PaymentModeCallback.DirectMode), modes)
        // Either state passes, since the dismiss may still be under way or already done.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
        val event = OmegaSDK.getEvents().last { it.eventId == "kf_pay_end_pay_refuse_ck" }
        // The click event carries the model's payChannel, 194.
        assertEquals(194, event.attrs["pay_channel"])
    }
}
