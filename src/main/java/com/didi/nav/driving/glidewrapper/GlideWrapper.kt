/*
 * Routes image loading to a provider found at runtime. Each public with overload starts a fresh
 * GlideWrapperBuilder bound to the given context, activity, fragment or view. The builders later
 * call the internal into, preload, pause and resume methods, which hand the request unchanged to
 * the single provider in sBaseProvider. That provider is picked once, when the object is first
 * used, so every request shares it.
 */
package com.didi.nav.driving.glidewrapper

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.nav.driving.glidewrapper.spi.GlideWrapperProvider
import com.didi.nav.driving.glidewrapper.target.TargetWrapper
import com.didichuxing.foundation.spi.ServiceLoader

/**
 * 请求分发器
 */
object GlideWrapper {
    /**
     * Left unset when the service loader finds no provider; reading it then throws, so each
     * forwarding call would fail.
     */
    private lateinit var sBaseProvider: GlideWrapperProvider

    /**
     * Runs on first access to the object, so the provider is in place before any forwarding call.
     */
    init {
        initProvider()
    }

    // 使用最后一个加载到的 provider
    private fun initProvider() {
        for (glideWrapperProvider in ServiceLoader.load(GlideWrapperProvider::class.java)) {
            sBaseProvider = glideWrapperProvider
        }
    }

    @JvmStatic
    fun with(context: Context): GlideWrapperBuilder {
        return GlideWrapperBuilder()
                .with(context)
    }

    @JvmStatic
    fun with(activity: Activity): GlideWrapperBuilder {
        return GlideWrapperBuilder().with(activity)
    }

    @JvmStatic
    fun with(activity: FragmentActivity): GlideWrapperBuilder {
        return GlideWrapperBuilder().with(activity)
    }

    @JvmStatic
    fun with(xFragment: Fragment): GlideWrapperBuilder {
        return GlideWrapperBuilder().with(xFragment)
    }

    @JvmStatic
    fun with(fragment: android.app.Fragment): GlideWrapperBuilder {
        return GlideWrapperBuilder().with(fragment)
    }

    @JvmStatic
    fun with(view: View): GlideWrapperBuilder {
        return GlideWrapperBuilder().with(view)
    }

    internal fun <R> into(builder: RequestWrapperBuilder<R>, imageView: ImageView) {
        sBaseProvider.into(builder, imageView)
    }

    internal fun <R> into(builder: RequestWrapperBuilder<R>, targetWrapper: TargetWrapper<R>) {
        sBaseProvider.into(builder, targetWrapper)
    }

    internal fun <R> preload(builder: RequestWrapperBuilder<R>) {
        sBaseProvider.preload(builder)
    }

    internal fun pauseRequests(builder: GlideWrapperBuilder) {
        sBaseProvider.pauseRequests(builder)
    }

    internal fun resumeRequests(builder: GlideWrapperBuilder) {
        sBaseProvider.resumeRequests(builder)
    }
}
