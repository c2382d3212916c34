/*
 * Bundles a ready Glide request with its target ImageView so the load can be deferred and started
 * later by invoking the object as a plain function.
 */
package com.didi.sdk.tools.imageloader.display

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.didi.sdk.tools.imageloader.ImageLoader

class IntoViewAction25(val builder:RequestBuilder<*>,
                                val errorHolder:Int,
                                val placeHolder:Int,
                                val callback:ImageLoader.Callback?,
                                val useFadeAnim:Boolean,
                                val shape:ImageLoader.Shape,
                                val view:ImageView):()->Unit{
    fun intoView(){
        // Glide's into must run on the main thread; it also cancels any earlier request bound to
        // this view.
        builder.into(view)
    }

    override fun invoke() {
        intoView()
    }
}
