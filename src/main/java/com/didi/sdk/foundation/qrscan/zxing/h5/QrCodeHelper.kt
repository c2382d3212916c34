/*
 * Opens the QR scan screen from a fragment, passing its scan settings as intent extras and asking
 * for a result.
 */
package com.didi.sdk.foundation.qrscan.zxing.h5

import android.content.Intent
import androidx.fragment.app.Fragment
import com.didi.sdk.foundation.qrscan.CaptureActivity
import com.didi.sdk.foundation.qrscan.R
import kotlin.jvm.JvmStatic

object QrCodeHelper {

    const val REQUEST_CODE_SCAN_QR = 130

    const val REQ_TAKE_QRCODE = 131

    @JvmStatic
    fun startNormalQrActivity(fragment: Fragment?, type: Int = 0) {
        // Returns without doing anything when the fragment is null or not attached to an activity.
        val activity = fragment?.activity ?: return
        val intent = Intent()
        intent.setClass(activity, CaptureActivity::class.java);
        intent.putExtra("scan_type", 1);
        intent.putExtra("scan_msg", activity.getString(R.string.driver_sdk_scan_qr_code));
        intent.putExtra("qr_type", type);
        // The scan result comes back to this fragment's onActivityResult with request code 130.
        fragment.startActivityForResult(intent, QrCodeHelper.REQUEST_CODE_SCAN_QR)
    }
}
