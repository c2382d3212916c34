package com.didi.sdk.tools.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.webkit.URLUtil
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/** Plays a Lottie animation from a network URL or an asset name, looping. */
class LottieSupportNetImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LottieAnimationView(context, attrs) {

    init {
        // A failed load leaves the view empty instead of throwing
        setFailureListener { Log.w("LottieNetImageView", "load failed", it) }
    }

    /**
     * Each call starts playing again and loops until stopped.
     */
    fun loadAnim(url: String?) {
        // A null or empty url leaves the current animation as it is.
        if (url.isNullOrEmpty()) {
            return
        }
        // isNetworkUrl is true only for http and https; anything else is loaded as an asset name.
        if (URLUtil.isNetworkUrl(url)) setAnimationFromUrl(url) else setAnimation(url)
        repeatCount = LottieDrawable.INFINITE
        playAnimation()
    }
}
