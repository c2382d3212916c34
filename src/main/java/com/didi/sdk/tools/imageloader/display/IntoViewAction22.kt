/*
 * Holds a prepared Glide request and its ImageView so the load can start later, when the object is
 * invoked as a function.
 */
package com.didi.sdk.tools.imageloader.display

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.didi.sdk.tools.imageloader.ImageLoader

class IntoViewAction22(
    private val builder: RequestBuilder<*>,
    private val errorHolder: Int,
    private val placeHolder: Int,
    private val callback: ImageLoader.Callback?,
    private val useFadeAnim: Boolean,
    private val shape: ImageLoader.Shape,
    private val view: ImageView
) : () -> Unit {
    override fun invoke() {
       intoView()
    }

    fun intoView() {
        // Glide requires into to be called on the main thread; it binds the request to this view
        // and starts loading.
        builder.into(view)
    }
}
