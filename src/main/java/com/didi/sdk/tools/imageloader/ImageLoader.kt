/*
 * Both load overloads start a Glide request bound to a fragment or a view and pass it to display.
 * display adds circle cropping, placeholder and error images, and a RequestListener that forwards
 * to the caller's Callback. The prepared request is then handed to DisplayIntoViewLambda1 with the
 * same settings and invoked at once. A callback's true answer becomes the listener's result, which
 * in Glide stops it from setting the image or error image itself.
 */
package com.didi.sdk.tools.imageloader

import android.content.ContentResolver
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.didi.sdk.tools.imageloader.display.DisplayIntoViewLambda1

/**
 * Loads images into views over Glide. A callback answering true has handled the result itself.
 */
object ImageLoader {

    enum class Shape { NONE, CIRCLE }

    interface Callback {
        fun onLoadFail(): Boolean

        fun onLoadSucceed(drawable: Drawable?): Boolean
    }

    /**
     * Adds nothing to Callback.
     */
    interface DisplayCallback : Callback

    /** The uri of a resource in the named package. */
    @JvmStatic
    fun getUri(packageName: String?, resId: Int): Uri =
        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId")

    /**
     * Glide.with(fragment) ties the request to the fragment's lifecycle; this overload never crops
     * to a circle.
     */
    @JvmStatic
    @JvmOverloads
    fun load(fragment: Fragment, view: ImageView, model: Any, placeHolder: Int, errorHolder: Int = 0, callback: Callback? = null) =
        display(Glide.with(fragment).load(model), view, placeHolder, errorHolder, callback)

    @JvmStatic
    @JvmOverloads
    fun load(view: ImageView, model: Any, placeHolder: Int, errorHolder: Int = 0, callback: Callback? = null, shape: Shape = Shape.NONE) =
        display(Glide.with(view).load(model), view, placeHolder, errorHolder, callback, shape)

    private fun display(
        request: RequestBuilder<Drawable>, view: ImageView, placeHolder: Int, errorHolder: Int, callback: Callback?,
        shape: Shape = Shape.NONE
    ) {
        var builder = if (shape == Shape.CIRCLE) request.circleCrop() else request
        // A resource id of 0 or less means no image; 0 is errorHolder's default.
        if (placeHolder > 0) builder = builder.placeholder(placeHolder)
        if (errorHolder > 0) builder = builder.error(errorHolder)
        if (callback != null) builder = builder.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) =
                callback.onLoadFail()

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) =
                callback.onLoadSucceed(resource)
        })
        DisplayIntoViewLambda1(builder, errorHolder, placeHolder, callback ?: NO_CALLBACK, false, shape, view).invoke()
    }

    /**
     * Used when the caller gave no callback; it answers false to both events, meaning not handled.
     */
    private val NO_CALLBACK = object : Callback {
        override fun onLoadFail() = false
        override fun onLoadSucceed(drawable: Drawable?) = false
    }
}
