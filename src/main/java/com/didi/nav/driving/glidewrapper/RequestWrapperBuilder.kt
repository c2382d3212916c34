/*
 * Collects settings for one image request in a mutable builder and hands the whole builder to
 * RequestDispatcher when a terminal call runs. A caller first supplies its host objects (context,
 * activity, fragments or view) through the constructor. It then chains setters that only record
 * values, and ends with preload or into, each of which passes this builder to
 * RequestDispatcher.load. The many getters expose the recorded values. Each setter overwrites its
 * field, so within a chain the last call of a kind wins.
 */
package com.didi.nav.driving.glidewrapper

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.IntDef
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.nav.driving.glidewrapper.hundredfiftyeightagbrxjr.BitmapTransformationWrapper
import com.didi.nav.driving.glidewrapper.target.TargetWrapper

/**
 * The type parameter R types the listener and the TargetWrapper passed to into. The decode-type
 * switches below return a star-projected builder, so after them R-typed calls need a cast.
 */
class RequestWrapperBuilder<R> {

    private var context: Context? = null
    private var activity: Activity? = null
    private var fragmentActivity: FragmentActivity? = null
    private var xFragment: Fragment? = null
    private var fragment: android.app.Fragment? = null
    private var view: View? = null
    private var url: String? = null

    // Downsample/crop mode code, -1 when none was chosen
    private var scaleType: Int = -1
    /**
     * Placeholder defaults to 0, while error, disk cache, override and preload sizes default to
     * -1.
     */
    private var placeHolderResId: Int = 0
    private var errorResId: Int = -1
    private var diskCacheStrategy: Int = -1
    private var borderWidth: Float = 0f
    private var borderColor: Int = 0
    /**
     * Holds the array produced by the vararg in transform, and stays null until transform is
     * called.
     */
    private var transformations: Array<out BitmapTransformationWrapper>? = null
    private var overrideWidth: Int = -1
    private var overrideHeight: Int = -1
    @DecodeType
    private var mdDecoDeType: Int = AS_BITMAP
    private var preload: Boolean = false
    private var preloadWidth: Int = -1
    private var preloadHeight: Int = -1
    private var isSkipMemory: Boolean = false
    private var listener: RequestWrapperListener<R>? = null

    constructor()

    /**
     * Any or all hosts may be null. The no-argument constructor leaves all six null.
     */
    constructor(
        context: Context?,
        activity: Activity?,
        fragmentActivity: FragmentActivity?,
        xFragment: Fragment?,
        fragment: android.app.Fragment?,
        view: View?
    ) {
        this.context = context
        this.activity = activity
        this.fragmentActivity = fragmentActivity
        this.xFragment = xFragment
        this.fragment = fragment
        this.view = view
    }

    /**
     * Returns the same instance as RequestWrapperBuilder<*>. Because Kotlin treats R as unknown
     * there, listener and into(TargetWrapper) cannot take typed arguments without a cast. The same
     * holds for the other three as-methods.
     */
    fun asBitmap(): RequestWrapperBuilder<*> {
        this.mdDecoDeType = AS_BITMAP
        return this
    }

    fun asDrawable(): RequestWrapperBuilder<*> {
        this.mdDecoDeType = AS_DRAWABLE
        return this
    }

    fun asFile(): RequestWrapperBuilder<*> {
        this.mdDecoDeType = AS_FILE
        return this
    }

    fun asGif(): RequestWrapperBuilder<*> {
        this.mdDecoDeType = AS_GIF
        return this
    }

    fun load(url: String?): RequestWrapperBuilder<R> {
        this.url = url

        return this
    }

    fun error(resourceId: Int): RequestWrapperBuilder<R> {
        this.errorResId = resourceId

        return this
    }

    fun diskCacheStrategy(diskCacheStrategy: Int): RequestWrapperBuilder<R> {
        this.diskCacheStrategy = diskCacheStrategy

        return this
    }

    /**
     * All scale modes write the single scaleType code, so chaining centerCrop().fitCenter() leaves
     * 3. The codes are 1 centerCrop, 2 centerInside, 3 fitCenter, 4 circleCrop, 5
     * optionalFitCenter and 9 bordered circle.
     */
    fun centerCrop(): RequestWrapperBuilder<R> {
        this.scaleType = 1

        return this
    }

    fun centerInside(): RequestWrapperBuilder<R> {
        this.scaleType = 2

        return this
    }

    fun circleCrop(): RequestWrapperBuilder<R> {
        this.scaleType = 4

        return this
    }

    /**
     * Stores the border values next to code 9. Plain circleCrop sets code 4 and leaves any earlier
     * border values in place.
     */
    fun circleCrop(borderWidth: Float, borderColor: Int): RequestWrapperBuilder<R> {
        this.scaleType = 9
        this.borderWidth = borderWidth
        this.borderColor = borderColor

        return this
    }

    fun optionalFitCenter(): RequestWrapperBuilder<R> {
        this.scaleType = 5

        return this
    }

    fun fitCenter(): RequestWrapperBuilder<R> {
        this.scaleType = 3

        return this
    }

    fun placeholder(resourceId: Int): RequestWrapperBuilder<R> {
        this.placeHolderResId = resourceId

        return this
    }

    fun skipMemoryCache(isSkip: Boolean): RequestWrapperBuilder<R> {
        this.isSkipMemory = isSkip

        return this
    }

    fun listener(listener: RequestWrapperListener<R>?): RequestWrapperBuilder<R> {
        this.listener = listener

        return this
    }

    fun transform(vararg transformationWrapper: BitmapTransformationWrapper): RequestWrapperBuilder<R> {
        this.transformations = transformationWrapper

        return this
    }

    /**
     * Applies one size to both sides, so override(200) records 200 by 200.
     */
    fun override(size: Int): RequestWrapperBuilder<R> {
        this.overrideWidth = size
        this.overrideHeight = size

        return this
    }

    fun override(width: Int, height: Int): RequestWrapperBuilder<R> {
        this.overrideWidth = width
        this.overrideHeight = height

        return this
    }

    /**
     * Sets the preload flag before dispatching, so RequestDispatcher sees isPreload() as true. The
     * preload size stays at -1 by -1 unless the two-argument form is used.
     */
    fun preload() {
        this.preload = true
        RequestDispatcher.load(this)
    }

    fun preload(width: Int, height: Int) {
        this.preload = true
        this.preloadWidth = width
        this.preloadHeight = height
        RequestDispatcher.load(this)
    }

    /**
     * Leaves preload false and passes the ImageView to RequestDispatcher next to the builder.
     */
    fun into(imageView: ImageView) {
        RequestDispatcher.load(this, imageView)
    }

    fun into(targetWrapper: TargetWrapper<R>) {
        RequestDispatcher.load(this, targetWrapper)
    }

    /**
     * Clears every held host reference. After this, all six host getters return null, so a later
     * preload or into dispatches with no host.
     */
    fun releaseAllContext() {
        this.context = null
        this.activity = null
        this.fragmentActivity = null
        this.xFragment = null
        this.fragment = null
        this.view = null
    }

    fun getUrl(): String? = url

    fun getListener(): RequestWrapperListener<R>? = listener

    fun isSkipMemory(): Boolean = isSkipMemory

    fun isPreload(): Boolean = preload

    fun getPlaceHolderResId(): Int = placeHolderResId
    fun getDownsampleStrategy(): Int = scaleType

    fun getDiskCacheStrategy(): Int = diskCacheStrategy
    fun getErrResId(): Int = errorResId
    fun getTransformations(): Array<out BitmapTransformationWrapper>? = this.transformations
    fun getOverrideWidth(): Int = overrideWidth
    fun getOverrideHeight(): Int =  overrideHeight
    fun getPreloadWidth(): Int =  preloadWidth
    fun getPreloadHeight(): Int = preloadHeight
    fun getBorderWidth(): Float = borderWidth
    fun getBorderColor(): Int = borderColor
    fun getContext(): Context? = this.context
    fun getActivity(): Activity? = this.activity
    fun getFragmentActivity(): FragmentActivity? = this.fragmentActivity
    fun getXFragment(): Fragment? = this.xFragment
    fun getFragment(): android.app.Fragment? = this.fragment
    fun getView(): View? = this.view
    fun getMdDecoDeType(): Int = mdDecoDeType

    companion object {
        const val AS_BITMAP = 0
        const val AS_DRAWABLE = 1
        const val AS_FILE = 2
        const val AS_GIF = 3
    }

    /**
     * Has source retention only, so it affects lint checks and is absent at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER,
        AnnotationTarget.TYPE_PARAMETER
    )
    @IntDef(AS_BITMAP, AS_DRAWABLE, AS_FILE, AS_GIF)
    annotation class DecodeType
}
