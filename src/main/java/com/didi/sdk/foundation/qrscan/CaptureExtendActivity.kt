package com.didi.sdk.foundation.qrscan

import android.app.Activity
import android.os.Bundle
import com.didi.sdk.foundation.qrscan.camera3.CameraPreviewController
import com.didi.sdk.foundation.qrscan.databinding.ScanqrExtendBinding

/**
 * The scan screen with a back button and a torch switch: the preview area carries the controller's
 * overlay; the camera's state (id, zoom, focus) outlives a recreation.
 */
class CaptureExtendActivity : Activity() {

    private lateinit var binding: ScanqrExtendBinding
    lateinit var controller: CameraPreviewController
        private set

    /** Whether the torch is on. */
    var isTorchOn = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScanqrExtendBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Built with the saved bundle to restore the camera state, and before its overlay is added
        // below.
        controller = CameraPreviewController(this, savedInstanceState)
        binding.preview.addView(controller.overlay)
        // Without the extra, the layout's own hint text stays.
        intent.getStringExtra("scan_msg")?.let { binding.messageView.text = it }
        binding.backButton.setOnClickListener { finish() }
        binding.lightContainer.setOnClickListener {
            // The activity's flag, not the camera, decides the next state.
            val on = !isTorchOn
            enableTorch(on)
            controller.setTorch(on, false)
        }
        controller.enableTorch(true)
    }

    /** The camera's torch is a device: its state is kept and shown on the switch. */
    fun enableTorch(enabled: Boolean) {
        // Keeps the flag and the switch's selected look in step.
        isTorchOn = enabled
        binding.scannerLight.isSelected = enabled
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the bundle handed to the controller in onCreate.
        controller.saveState(outState)
    }
}
