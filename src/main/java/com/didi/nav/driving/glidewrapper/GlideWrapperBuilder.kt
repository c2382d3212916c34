/*
 * Records what an image load is bound to, with each with() overload filling its own field, and
 * hands those six values to every request builder it starts. The same values drive pauseRequests
 * and resumeRequests, which go through GlideWrapper to the provider.
 */
package com.didi.nav.driving.glidewrapper

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Holds what an image request is bound to (a context, an activity, a fragment or a view) and
 * starts request builders of the wanted decode type on it.
 */
class GlideWrapperBuilder {
    /**
     * More than one field can be set; the provider uses the first non-null one in the order
     * fragment activity, activity, AndroidX fragment, platform fragment, view, context.
     */
    private var context: Context? = null
    private var activity: Activity? = null
    private var fragmentActivity: FragmentActivity? = null
    private var xFragment: Fragment? = null
    private var fragment: android.app.Fragment? = null
    private var view: View? = null

    /**
     * Calling this again replaces the earlier binding of the same kind, and the other bindings
     * stay.
     */
    fun with(context: Context): GlideWrapperBuilder = apply { this.context = context }

    fun with(activity: Activity): GlideWrapperBuilder = apply { this.activity = activity }

    fun with(activity: FragmentActivity): GlideWrapperBuilder = apply { this.fragmentActivity = activity }

    fun with(xFragment: Fragment): GlideWrapperBuilder = apply { this.xFragment = xFragment }

    fun with(fragment: android.app.Fragment): GlideWrapperBuilder = apply { this.fragment = fragment }

    fun with(view: View): GlideWrapperBuilder = apply { this.view = view }

    /**
     * Each call starts a fresh builder from the current bindings, so a later with() does not reach
     * builders already made.
     */
    private fun <R> newRequest(): RequestWrapperBuilder<R> =
        RequestWrapperBuilder(context, activity, fragmentActivity, xFragment, fragment, view)

    fun asBitmap(): RequestWrapperBuilder<*> = newRequest<Any>().asBitmap()

    fun asDrawable(): RequestWrapperBuilder<*> = newRequest<Any>().asDrawable()

    fun asFile(): RequestWrapperBuilder<*> = newRequest<Any>().asFile()

    fun asGif(): RequestWrapperBuilder<*> = newRequest<Any>().asGif()

    /** A drawable request for the url. */
    fun <R> load(url: String?): RequestWrapperBuilder<R> = newRequest<R>().apply { asDrawable() }.load(url)

    fun pauseRequests() = GlideWrapper.pauseRequests(this)

    fun resumeRequests() = GlideWrapper.resumeRequests(this)

    fun getContext(): Context? = context
    fun getActivity(): Activity? = activity
    fun getFragmentActivity(): FragmentActivity? = fragmentActivity
    fun getXFragment(): Fragment? = xFragment
    fun getFragment(): android.app.Fragment? = fragment
    fun getView(): View? = view
}
