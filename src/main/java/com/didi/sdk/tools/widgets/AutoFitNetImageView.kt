package com.didi.sdk.tools.widgets

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.didi.sdk.tools.imageloader.ImageLoader

/**
 * A net image view whose bounds follow the image's aspect ratio.
 */
open class AutoFitNetImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NetImageView(context, attrs, defStyleAttr) {

    init {
        // The view resizes to the drawable's aspect ratio only along a side that is not fixed,
        // such as wrap_content.
        adjustViewBounds = true
    }

    /** Shows the image at [url]; with no url, the placeholder image at [placeHolderUri], if any. */
    fun setImageUrl(url: String?, placeHolderUri: String?) {
        // Here the placeholder is a URI string, not a resource id as in NetImageView.
        if (url.isNullOrEmpty()) {
            if (placeHolderUri != null) setImageURI(Uri.parse(placeHolderUri)) else setImageDrawable(null)
            return
        }
        ImageLoader.load(this, url, 0)
    }
}
