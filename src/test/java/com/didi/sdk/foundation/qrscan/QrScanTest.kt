/*
 * Follows a scan from a fragment's request to the capture screen's result. QrCodeHelper starts
 * CaptureActivity, and the test then feeds preview frames to it directly. A uniform frame is
 * rejected. A frame drawn from a ZXing-encoded QR code makes the activity set RESULT_OK with the
 * decoded text and the qr_type the caller passed.
 */
package com.didi.sdk.foundation.qrscan

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.qrscan.zxing.h5.QrCodeHelper
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QrScanTest {

    /** A page asks for a scan: the capture screen opens, skips frames without a code and returns the first it reads. */
    @Test
    fun scanOpensCaptureScreenWhichReturnsTheCode() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Fragment()
        // commitNow attaches the fragment synchronously, before startNormalQrActivity uses it.
        host.supportFragmentManager.beginTransaction().add(page, "page").commitNow()
        QrCodeHelper.startNormalQrActivity(page, 2)
        // Robolectric records the started activity instead of launching it. The intent is reused
        // below so the capture screen gets the same extras.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CaptureActivity::class.java.name, intent.component!!.className)

        val capture = Robolectric.buildActivity(CaptureActivity::class.java, intent).setup().get()
        val size = 200
        // The frame is size*size bytes, one per pixel. Every byte is -1, so the image has no code
        // and the call returns false.
        assertFalse(capture.onPreviewFrame(ByteArray(size * size) { -1 }, size, size))
        val matrix = QRCodeWriter().encode("driver://scan/42", BarcodeFormat.QR_CODE, size, size)
        // Byte index it maps to x = it % size and y = it / size, row by row; for example, index
        // 201 is x=1, y=1. Dark modules become 0 and light ones -1.
        val frame = ByteArray(size * size) { if (matrix.get(it % size, it / size)) 0 else -1 }
        assertTrue(capture.onPreviewFrame(frame, size, size))
        val result = shadowOf(capture)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("driver://scan/42", result.resultIntent.getStringExtra("result"))
        // qr_type must echo the 2 passed to startNormalQrActivity; the default 0 would reveal a
        // missing extra.
        assertEquals(2, result.resultIntent.getIntExtra("qr_type", 0))
    }
}
