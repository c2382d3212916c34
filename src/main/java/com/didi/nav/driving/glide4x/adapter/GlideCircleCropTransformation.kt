/*
 * Glide bitmap transformation that crops an image to its centred square and draws it as an
 * anti-aliased circle. An optional stroke border can be drawn on top. The border width and colour
 * feed into equals and the disk cache key, so every combination is cached separately.
 */
package com.didi.nav.driving.glide4x.adapter

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class GlideCircleCropTransformation() : BitmapTransformation() {
    companion object {
        private const val ID = "com.didi.nav.driving.glide4x.adapter.GlideCircleCropTransformation"
        /**
         * Constant prefix of the disk cache key.
         */
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }

    var mBorderPaint: Paint = Paint()
    /**
     * Zero means no border is drawn, as with the no-argument constructor.
     */
    var borderSize: Float = 0f

    constructor(borderWidth: Float, borderColor: Int) : this() {
        mBorderPaint.isDither = true
        mBorderPaint.isAntiAlias = true
        mBorderPaint.color = borderColor
        mBorderPaint.style = Paint.Style.STROKE
        mBorderPaint.strokeWidth = borderWidth
        this.borderSize = borderWidth
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Width and colour are appended so that differing borders do not share cached bitmaps.
        messageDigest.update("$borderSize:${mBorderPaint.color}".toByteArray(Key.CHARSET))
    }

    /**
     * Instances count as equal and share one cache key only when border width and colour match,
     * so those settings split Glide's cache entries.
     */
    override fun equals(obj: Any?): Boolean {
        return obj is GlideCircleCropTransformation && obj.borderSize == borderSize &&
            obj.mBorderPaint.color == mBorderPaint.color
    }

    /**
     * The output size comes only from the source's shorter side; outWidth and outHeight are not
     * used.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
        return circleCrop(pool, toTransform)
    }

    private fun circleCrop(pool: BitmapPool, source: Bitmap?): Bitmap? {
        if (source == null) return null

        // For a 300x200 source: size is 200, x is 50 and y is 0, so the middle 200x200 square is
        // taken.
        val size = source.getWidth().coerceAtMost(source.getHeight())
        val x = (source.getWidth() - size) / 2
        val y = (source.getHeight() - size) / 2

        val squared = Bitmap.createBitmap(source, x, y, size, size)

        // A pooled bitmap is reused when one of this size is available.
        var result = pool.get(size, size, Bitmap.Config.ARGB_8888)
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(result)
        val paint = Paint()
        // CLAMP suffices because the shader draws the square at its own size, never past its
        // edges.
        paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        paint.isAntiAlias = true
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)

        if (borderSize > 0) {
            // A stroke is centred on its path, so insetting by half the width keeps it inside the
            // bitmap. Width 4 with r 100 gives radius 98, with the stroke spanning 96 to 100.
            canvas.drawCircle(r, r, r - borderSize / 2, mBorderPaint)
        }
        return result
    }

    /**
     * A single constant stays consistent with equals, because equal instances always share it.
     */
    override fun hashCode(): Int {
        return -655374239
    }
}
