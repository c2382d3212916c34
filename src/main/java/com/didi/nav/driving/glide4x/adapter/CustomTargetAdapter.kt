/*
 * Bridges Glide's CustomTarget callbacks to a TargetWrapper, so callers receive load and lifecycle
 * events without handling Glide types. Each override first runs the Glide base version where one
 * exists, then forwards the same event. When the wrapper is null, only Glide's own handling runs.
 */
package com.didi.nav.driving.glide4x.adapter

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import com.didi.nav.driving.glidewrapper.target.TargetWrapper

/**
 * The width and height are passed to CustomTarget as the size Glide requests for this target.
 */
class CustomTargetAdapter<T>(private val mTargetWrapper: TargetWrapper<T>?, width: Int, height: Int) : CustomTarget<T>(width, height) {

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        mTargetWrapper?.onLoadStarted(placeholder)
    }

    /**
     * Only the resource is forwarded, and the transition is not passed on.
     */
    override fun onResourceReady(resource: T & Any, transition: Transition<in T>?) {
        mTargetWrapper?.onResourceReady(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        mTargetWrapper?.onLoadCleared(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        mTargetWrapper?.onLoadFailed(errorDrawable)
    }

    override fun onStart() {
        super.onStart()
        mTargetWrapper?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mTargetWrapper?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mTargetWrapper?.onDestroy()
    }
}
