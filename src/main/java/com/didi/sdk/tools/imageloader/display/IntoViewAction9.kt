/*
 * Defers a Glide load into an ImageView until the action is called as a function.
 */
package com.didi.sdk.tools.imageloader.display

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.didi.sdk.tools.imageloader.ImageLoader

/**
 * Captures the request and target view at construction; nothing loads until invoke.
 */
class IntoViewAction9(private val request: RequestBuilder<*>,
                      private val errorHolder: Int,
                      private val placeHolder: Int,
                      private val callback: ImageLoader.Callback?,
                      private val useFadeAnim: Boolean,
                      private val shape: ImageLoader.Shape?,
                      private val view: ImageView) : () -> Unit {
    override fun invoke() {
        // into(view) starts the load and attaches the result to the view, replacing any earlier
        // request on it.
        request.into(view)
    }
}
