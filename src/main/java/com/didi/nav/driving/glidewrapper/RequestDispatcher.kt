package com.didi.nav.driving.glidewrapper

import android.widget.ImageView
import com.didi.nav.driving.glidewrapper.target.TargetWrapper

/**
 * Hands a finished request builder to the image provider: preload, into a view or into a target.
 */
internal object RequestDispatcher {
    /**
     * With no view or target, the request is only preloaded.
     */
    fun <R> load(builder: RequestWrapperBuilder<R>) = GlideWrapper.preload(builder)

    /**
     * The other two overloads deliver the image, either into the view or to the target's
     * callbacks.
     */
    fun <R> load(builder: RequestWrapperBuilder<R>, imageView: ImageView) = GlideWrapper.into(builder, imageView)

    fun <R> load(builder: RequestWrapperBuilder<R>, targetWrapper: TargetWrapper<R>) = GlideWrapper.into(builder, targetWrapper)
}
