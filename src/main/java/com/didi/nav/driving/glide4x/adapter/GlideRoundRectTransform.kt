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

import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Rounds the corners of the whole bitmap at its own size; outWidth and outHeight are ignored, so
 * no scaling or cropping happens here.
 */
class GlideRoundRectTransform(dp : Int = 4) : BitmapTransformation() {

    private var radius : Float = 0.0f

    companion object {
        private val ID = "com.didi.nav.driving.glide4x.adapter.GlideRoundTransform"//加这个前缀避免跟其他变换重复
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }

    /**
     * Converts dp to px with the system density, e.g. 4 dp at density 2.0 gives an 8 px radius.
     * Each instance keeps its own radius.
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
     * The fixed ID and the radius feed the cache key, so each radius gets its own cached results.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array())
    }

    /**
     * Two instances compare equal when their radius matches, consistent with the hash.
     */
    override fun equals(other: Any?): Boolean {
        return other is GlideRoundRectTransform && other.radius == radius
    }

    override fun hashCode(): Int {
        return 31 * -1728510666 + radius.hashCode()
    }
}
