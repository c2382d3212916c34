/*
 * Packages a prepared Glide request and its ImageView as a no-argument function that starts the
 * load when run.
 */
package com.didi.sdk.tools.imageloader.display

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.didi.sdk.tools.imageloader.ImageLoader

class DisplayIntoViewLambda10(
    private val requestBuilder: RequestBuilder<*>,
    private val errorHolder: Int,
    private val placeHolder: Int,
    private val callback: ImageLoader.Callback,
    private val useFadeAnim: Boolean,
    private val shape: ImageLoader.Shape,
    private val view: ImageView
) : Function0<Unit> {
    override fun invoke() {
        intoView()
    }

    // Starts loading the configured request into the target view.
    fun intoView() {
        // Glide expects this call on the main thread, and it cancels any earlier request bound to
        // the same view.
        requestBuilder.into(view)
    }
}
