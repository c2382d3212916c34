/*
 * Turns the wrapper's request builders into Glide 4 requests. build() picks a RequestManager from
 * whatever the builder is bound to, then applies decode type, url, caching, placeholders, scaling,
 * transformations, size and listener in that order. into(), preload() and the pause and resume
 * calls all use the same manager lookup. When nothing is bound, the lookup gives null and the call
 * does nothing.
 */
package com.didi.nav.driving.glide4x

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.didi.nav.driving.glide4x.adapter.CustomTargetAdapter
import com.didi.nav.driving.glide4x.adapter.GlideCircleCropTransformation
import com.didi.nav.driving.glide4x.adapter.GlideRoundRectTransform
import com.didi.nav.driving.glide4x.adapter.SimpleTargetAdapter
import com.didi.nav.driving.glidewrapper.DiskCacheStrategyWrapper
import com.didi.nav.driving.glidewrapper.GlideWrapperBuilder
import com.didi.nav.driving.glidewrapper.RequestWrapperBuilder
import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException
import com.didi.nav.driving.glidewrapper.hundredfiftyeightagbrxjr.RoundRectTransformation
import com.didi.nav.driving.glidewrapper.spi.GlideWrapperProvider
import com.didi.nav.driving.glidewrapper.target.TargetWrapper

/**
 * The image provider over Glide 4, found by the wrapper through the service registry.
 */
class Glide4xProvider : GlideWrapperProvider {

    /**
     * With no bound context there is no request, and the view is left as it was.
     */
    override fun <R> into(requestBuilder: RequestWrapperBuilder<R>, imageView: ImageView) {
        build(requestBuilder)?.into(imageView)
    }

    override fun <R> into(builder: RequestWrapperBuilder<R>, targetWrapper: TargetWrapper<R>) {
        val request = build(builder) ?: return
        // Both override sizes must be positive to get the sized CustomTargetAdapter; e.g. 200 by 0
        // falls back to SimpleTargetAdapter.
        if (builder.getOverrideWidth() > 0 && builder.getOverrideHeight() > 0) {
            request.into(CustomTargetAdapter(targetWrapper, builder.getOverrideWidth(), builder.getOverrideHeight()))
        } else {
            request.into(SimpleTargetAdapter(targetWrapper))
        }
    }

    override fun <R> preload(builder: RequestWrapperBuilder<R>) {
        val request = build(builder) ?: return
        if (builder.getPreloadWidth() > 0 && builder.getPreloadHeight() > 0) {
            request.preload(builder.getPreloadWidth(), builder.getPreloadHeight())
        } else {
            // Without both preload sizes, Glide preloads at the image's original size.
            request.preload()
        }
    }

    /**
     * A null manager makes pausing and resuming do nothing.
     */
    override fun pauseRequests(builder: GlideWrapperBuilder) {
        manager(builder.getContext(), builder.getActivity(), builder.getFragmentActivity(),
            builder.getXFragment(), builder.getFragment(), builder.getView())?.pauseRequests()
    }

    override fun resumeRequests(builder: GlideWrapperBuilder) {
        manager(builder.getContext(), builder.getActivity(), builder.getFragmentActivity(),
            builder.getXFragment(), builder.getFragment(), builder.getView())?.resumeRequests()
    }

    @Suppress("DEPRECATION")
    // the FragmentActivity is passed as Any: its AndroidX supertypes are not on the Kotlin classpath
    private fun manager(
        context: android.content.Context?, activity: android.app.Activity?,
        fragmentActivity: Any?, xFragment: androidx.fragment.app.Fragment?,
        fragment: android.app.Fragment?, view: android.view.View?
    ): RequestManager? = when {
        // The branches are checked in this order and the first non-null wins, so a builder holding
        // both a view and a context loads through Glide.with(view).
        fragmentActivity != null -> Glide.with(fragmentActivity as android.app.Activity)
        activity != null -> Glide.with(activity)
        xFragment != null -> Glide.with(xFragment)
        fragment != null -> Glide.with(fragment)
        view != null -> Glide.with(view)
        context != null -> Glide.with(context)
        else -> null
    }

    @Suppress("UNCHECKED_CAST")
    private fun <R> build(builder: RequestWrapperBuilder<R>): RequestBuilder<R>? {
        val manager = manager(builder.getContext(), builder.getActivity(), builder.getFragmentActivity(),
            builder.getXFragment(), builder.getFragment(), builder.getView()) ?: return null
        // An unknown decode type falls back to a bitmap request. The unchecked cast relies on the
        // caller's R matching the type chosen here.
        var request = when (builder.getMdDecoDeType()) {
            RequestWrapperBuilder.AS_DRAWABLE -> manager.asDrawable()
            RequestWrapperBuilder.AS_FILE -> manager.asFile()
            RequestWrapperBuilder.AS_GIF -> manager.asGif()
            else -> manager.asBitmap()
        } as RequestBuilder<R>
        // skipMemoryCache(true) bypasses Glide's memory cache for this load only.
        request = request.load(builder.getUrl()).skipMemoryCache(builder.isSkipMemory())
        // The placeholder is skipped at 0, while the error image is skipped only at -1.
        if (builder.getPlaceHolderResId() != 0) request = request.placeholder(builder.getPlaceHolderResId())
        if (builder.getErrResId() != -1) request = request.error(builder.getErrResId())
        // An unknown strategy maps to null, which leaves Glide's default disk caching in place.
        diskCache(builder.getDiskCacheStrategy())?.let { request = request.diskCacheStrategy(it) }
        // Codes 1 to 5 map to Glide's scaling options, and 9 draws a circle with the builder's
        // border width and color. Any other code adds nothing.
        request = when (builder.getDownsampleStrategy()) {
            1 -> request.centerCrop()
            2 -> request.centerInside()
            3 -> request.fitCenter()
            4 -> request.circleCrop()
            5 -> request.optionalFitCenter()
            9 -> request.transform(GlideCircleCropTransformation(builder.getBorderWidth(), builder.getBorderColor()))
            else -> request
        }
        // These run after the scaling step. Each RoundRectTransformation becomes a rounded-corner
        // transform of its radius, and every other wrapper becomes CenterCrop; e.g. [round 8,
        // other] gives GlideRoundRectTransform(8) then CenterCrop().
        builder.getTransformations()?.takeIf { it.isNotEmpty() }?.let { wrappers ->
            request = request.transform(*wrappers.map {
                if (it is RoundRectTransformation) GlideRoundRectTransform(it.radius) else CenterCrop()
            }.toTypedArray())
        }
        // The same both-positive rule applies as for the target choice in into().
        if (builder.getOverrideWidth() > 0 && builder.getOverrideHeight() > 0) {
            request = request.override(builder.getOverrideWidth(), builder.getOverrideHeight())
        }
        val listener = builder.getListener() ?: return request
        // The host's boolean goes straight back to Glide, where true means the listener handled
        // the result and the target is not told. The GlideException is wrapped so that hosts never
        // see Glide's types.
        return request.listener(object : RequestListener<R> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>, isFirstResource: Boolean): Boolean =
                listener.onLoadFailed(GlideWrapperException(e?.message, e), model, isFirstResource)

            override fun onResourceReady(resource: R & Any, model: Any, target: Target<R>?, dataSource: DataSource, isFirstResource: Boolean): Boolean =
                listener.onResourceReady(resource, model, isFirstResource)
        })
    }

    /**
     * Maps the wrapper's constants one to one onto Glide's strategies.
     */
    private fun diskCache(strategy: Int): DiskCacheStrategy? = when (strategy) {
        DiskCacheStrategyWrapper.NONE -> DiskCacheStrategy.NONE
        DiskCacheStrategyWrapper.RESOURCE -> DiskCacheStrategy.RESOURCE
        DiskCacheStrategyWrapper.DATA -> DiskCacheStrategy.DATA
        DiskCacheStrategyWrapper.ALL -> DiskCacheStrategy.ALL
        DiskCacheStrategyWrapper.AUTOMATIC -> DiskCacheStrategy.AUTOMATIC
        else -> null
    }
}
