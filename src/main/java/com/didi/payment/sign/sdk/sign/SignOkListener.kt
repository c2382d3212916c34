/*
 * Dialog OK handler that refreshes CommonParams with the activity it was built with when the user
 * confirms.
 */
package com.didi.payment.sign.sdk.sign

import androidx.fragment.app.FragmentActivity
import com.didi.payment.base.utils.CommonParams
import com.didi.payment.base.view.PayDialog

internal class SignOkListener(private val activity: FragmentActivity) :
    PayDialog.OnOkListener {
    override fun onOk() {
        CommonParams.refresh(activity)
    }
}
