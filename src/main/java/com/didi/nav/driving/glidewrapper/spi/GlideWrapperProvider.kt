/*
 * Declares a service contract, annotated FoundationServices, that loads a built request into an
 * ImageView or TargetWrapper, preloads it, and pauses or resumes requests for a
 * GlideWrapperBuilder.
 */
package com.didi.nav.driving.glidewrapper.spi

import android.widget.ImageView
import com.didi.nav.driving.glidewrapper.GlideWrapperBuilder
import com.didi.nav.driving.glidewrapper.RequestWrapperBuilder
import com.didi.nav.driving.glidewrapper.target.TargetWrapper
import com.didichuxing.foundation.spi.annotation.FoundationServices

@FoundationServices
interface GlideWrapperProvider {

    fun <R> into(requestBuilder: RequestWrapperBuilder<R>, imageView: ImageView)

    /**
     * The shared R requires the target to accept the resource type that the builder produces.
     */
    fun <R> into(builder: RequestWrapperBuilder<R>, targetWrapper: TargetWrapper<R>)

    fun <R> preload(builder: RequestWrapperBuilder<R>)

    fun pauseRequests(builder: GlideWrapperBuilder)

    fun resumeRequests(builder: GlideWrapperBuilder)
}
