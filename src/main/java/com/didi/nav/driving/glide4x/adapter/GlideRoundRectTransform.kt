package com.didi.nav.driving.glide4x.adapter

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

/**
 * Rounds the corners of the whole bitmap at its own size; outWidth and outHeight are ignored, so
 * no scaling or cropping happens here.
 */
class GlideRoundRectTransform(dp : Int = 4) : BitmapTransformation() {

    companion object {
        private var radius : Float = 0.0f
        private val ID = "com.didi.nav.driving.glide4x.adapter.GlideRoundTransform"//加这个前缀避免跟其他变换重复
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }

    /**
     * Converts dp to px with the system density, e.g. 4 dp at density 2.0 gives an 8 px radius.
     * The radius lives in the companion, so every instance shares the one set last.
     */
    init {
        //将dp转化为px，用于控制圆角大小
        radius = dp * Resources.getSystem().displayMetrics.density
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return roundCrop(pool, toTransform)
    }

    private fun roundCrop(pool: BitmapPool, source: Bitmap): Bitmap {
        // Reuses a pooled ARGB_8888 bitmap of the same size when one exists, falling back to a new
        // allocation.
        var bitmap: Bitmap? = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        }

        if (bitmap == null) {
            return source
        }

        val canvas = Canvas(bitmap!!)
        val paint = Paint()
        // CLAMP shader paints the source pixel for pixel; the area outside the rounded rect stays
        // as the bitmap was cleared.
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val rectF = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        canvas.drawRoundRect(rectF, radius, radius, paint)
        return bitmap
    }

    /**
     * Only the fixed ID feeds the cache key, so the radius does not affect cached results.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    /**
     * Any two instances compare equal whatever their dp, matching the constant hash.
     */
    override fun equals(other: Any?): Boolean {
        return other is GlideRoundRectTransform
    }

    override fun hashCode(): Int {
        return -1728510666
    }
}
