package com.didi.nav.driving.glidewrapper.target

import android.graphics.drawable.Drawable

/**
 * Where a loaded image goes instead of a view: gets the resource and the load's lifecycle.
 */
abstract class TargetWrapper<T> {

    /**
     * This is the only callback a target must implement; the rest do nothing unless overridden.
     */
    abstract fun onResourceReady(resource: T)

    open fun onLoadStarted(placeholder: Drawable?) {}

    open fun onLoadCleared(placeholder: Drawable?) {}

    open fun onLoadFailed(errorDrawable: Drawable?) {}

    open fun onStart() {}

    open fun onStop() {}

    open fun onDestroy() {}
}
