/*
 * Forwards Glide's SimpleTarget load and lifecycle callbacks to an optional TargetWrapper, so
 * callers never see Glide types. The no-argument SimpleTarget constructor leaves the size at the
 * original size of the resource. Each override except onResourceReady calls the base first and
 * then the wrapper. When the wrapper is null, only the base behaviour runs.
 */
package com.didi.nav.driving.glide4x.adapter

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import com.didi.nav.driving.glidewrapper.target.TargetWrapper

class SimpleTargetAdapter<Z> (private val mTargetWrapper: TargetWrapper<Z>?) : SimpleTarget<Z>() {


    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        mTargetWrapper?.onLoadStarted(placeholder)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        super.onLoadCleared(placeholder)
        mTargetWrapper?.onLoadCleared(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        mTargetWrapper?.onLoadFailed(errorDrawable)
    }

    /**
     * The wrapper gets only the non-null resource, and the transition argument is not passed on.
     */
    override fun onResourceReady(resource: Z & Any, transition: Transition<in Z>?) {
        mTargetWrapper?.onResourceReady(resource)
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
