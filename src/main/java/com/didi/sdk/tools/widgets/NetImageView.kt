package com.didi.sdk.tools.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.didi.sdk.tools.imageloader.ImageLoader

/**
 * An image view that shows an image from a URL through [ImageLoader]; an empty URL shows the
 * placeholder, if any.
 */
open class NetImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    @JvmOverloads
    fun setImageUrl(
        url: String?,
        placeHolder: Int = 0,
        errorHolder: Int = 0,
        isCrop: Boolean = false,
        callback: ImageLoader.Callback? = null
    ) {
        // With no url nothing loads, and the earlier image is replaced, so a reused view shows no
        // stale image.
        if (url.isNullOrEmpty()) {
            // A placeholder of 0 means none, so the view is cleared.
            if (placeHolder > 0) setImageResource(placeHolder) else setImageDrawable(null)
            return
        }
        // isCrop asks for a circle crop.
        val shape = if (isCrop) ImageLoader.Shape.CIRCLE else ImageLoader.Shape.NONE
        ImageLoader.load(this, url, placeHolder, errorHolder, callback, shape)
    }

    fun setImageRes(resId: Int) = setImageResource(resId)

    /**
     * These aliases all load with no placeholder, no error image and no crop.
     */
    fun loadImage(url: String?) = setImageUrl(url)

    fun load(url: String?) = setImageUrl(url)

    fun loadUrl(url: String?) = setImageUrl(url)
}
