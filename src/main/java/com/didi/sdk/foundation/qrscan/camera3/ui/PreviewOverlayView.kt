package com.didi.sdk.foundation.qrscan.camera3.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/**
 * Drawn over the camera preview: the scan frame in the middle, brighter while the torch is on.
 */
class PreviewOverlayView(context: Context) : View(context) {

    var isTorchEnabled = false
        private set
    var isTorchOn = false
        private set

    /**
     * Outline only, 4 px wide.
     */
    private val paint = Paint().apply { style = Paint.Style.STROKE; strokeWidth = 4f }

    fun setTorchEnabled(enabled: Boolean) {
        isTorchEnabled = enabled
        invalidate()
    }

    fun setTorchState(on: Boolean) {
        isTorchOn = on
        invalidate()
    }

    /** Back to the frame alone: the torch shows off. */
    fun clear() {
        // Leaves isTorchEnabled as it was.
        isTorchOn = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The frame's side is 60% of the shorter edge, centred: 1080×1920 gives side 648 at left
        // 216, top 636.
        val side = minOf(width, height) * 0.6f
        val left = (width - side) / 2
        val top = (height - side) / 2
        paint.color = if (isTorchOn) Color.WHITE else Color.LTGRAY
        canvas.drawRect(left, top, left + side, top + side, paint)
    }
}
