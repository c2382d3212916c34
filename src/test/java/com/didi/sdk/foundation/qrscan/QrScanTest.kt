package com.didi.sdk.foundation.qrscan

import android.app.Activity
import android.content.Intent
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

    /** The capture screen skips frames without a code and returns the first QR code it reads. */
    @Test
    fun scanOpensCaptureScreenWhichReturnsTheCode() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CaptureActivity::class.java)
            .putExtra("scan_msg", "scan it").putExtra("qr_type", 2)
        val capture = Robolectric.buildActivity(CaptureActivity::class.java, intent).setup().get()
        val size = 200
        assertFalse(capture.onPreviewFrame(ByteArray(size * size) { -1 }, size, size))
        val matrix = QRCodeWriter().encode("driver://scan/42", BarcodeFormat.QR_CODE, size, size)
        val frame = ByteArray(size * size) { if (matrix.get(it % size, it / size)) 0 else -1 }
        assertTrue(capture.onPreviewFrame(frame, size, size))
        val result = shadowOf(capture)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("driver://scan/42", result.resultIntent.getStringExtra("result"))
        assertEquals(2, result.resultIntent.getIntExtra("qr_type", 0))
    }
}
