package com.didi.sdk.foundation.qrscan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.didi.sdk.foundation.qrscan.databinding.QrScannerBinding
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/**
 * The QR capture screen: shows the scan hint ("scan_msg") over the preview area and decodes the
 * camera's preview frames (YUV, luminance first); the first QR code read is returned as the
 * result ("result") and the screen closes.
 */
class CaptureActivity : Activity() {

    private val reader = QRCodeReader()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = QrScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.qrCodeLayout.addView(TextView(this).apply { text = intent.getStringExtra("scan_msg") })
    }

    /** Decodes one preview frame; returns whether it held a QR code. */
    fun onPreviewFrame(data: ByteArray, width: Int, height: Int): Boolean {
        val text = try {
            // The crop is the whole frame, unmirrored; the source reads the luminance plane only.
            val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
            reader.decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            // No code in this frame: the screen stays open for the next one. Other exceptions pass
            // on to the caller.
            return false
        } finally {
            // Runs on both paths, so each frame starts with a cleared reader.
            reader.reset()
        }
        // qr_type is echoed back from the starting intent, 0 when absent.
        setResult(RESULT_OK, Intent().putExtra("result", text).putExtra("qr_type", intent.getIntExtra("qr_type", 0)))
        finish()
        return true
    }
}
