/*
 * Loads a marker icon bitmap through Glide at the requested size and passes it to the listener.
 * When the load fails, or when no context or URL is set, it passes a bitmap built from the default
 * drawable resource instead. Call with, defIcon and loadListener before loadIcon, because the
 * callbacks read those fields when they run. Callbacks from requests that a newer load has
 * replaced, or that arrive after destroy, are dropped.
 */
package com.sdk.address.address.confirm.search.page.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.didi.map.alpha.maps.internal.BitmapFormater
import com.sdk.address.util.BitmapUtil
import com.sdk.poibase.MapLog

class MarkerIconLoader : IMarkerIconLoader {
  private var defResId: Int = 0
  private var mIconUrl = ""
  // Incremented per load so that results of older requests can be ignored
  private var mVer = -1
  /**
   * Once destroy sets this, it is never reset, so all later Glide callbacks are ignored.
   */
  private var isDestroy = false
  private val TAG = "MarkerIconLoader"

  private var mContext: Context? = null

  var loaderListener: OnMarkerIconLoaderListener? = null

  override fun with(context: Context?): IMarkerIconLoader {
    this.mContext = context
    return this
  }

  override fun defIcon(@DrawableRes iconResId: Int): MarkerIconLoader {
    this.defResId = iconResId
    return this
  }

  override fun loadIcon(url: String, width: Int, height: Int) {
    mIconUrl = url
    // Bumped on each load: if load A got 0 and load B got 1, A's late callback sees mVer 1 != 0
    // and returns.
    mVer++

    if (mContext != null && !TextUtils.isEmpty(url)) {
      Glide.with(mContext!!)
          .asBitmap()
          .load(mIconUrl)
          .override(width, height)
          .into(object : BitmapTarget(mIconUrl, mVer) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
              // url and ver here are the target's captured values, checked against the loader's
              // current ones.
              if (isDestroy || mVer != ver || !TextUtils.equals(mIconUrl, url)) {
                MapLog.fatal(TAG, "isDestroy=$isDestroy"
                    + ",isVerSame=${mVer == ver}+"
                    + ",isUrlSame=${TextUtils.equals(mIconUrl, url)}")
                return
              }

              loaderListener?.onLoadFinish(BitmapUtil.process(mContext, resource))
            }

            override fun onLoadFailed(drawable: Drawable?) {
              MapLog.fatal(TAG, "loadIcon failed")
              if (isDestroy || mVer != ver || !TextUtils.equals(mIconUrl, url)) {
                MapLog.fatal(TAG, "isDestroy=$isDestroy"
                    + ",isVerSame=${mVer == ver}+"
                    + ",isUrlSame=${TextUtils.equals(mIconUrl, url)}")
                return
              }


              // Only a failure of the current request falls back to the default resource bitmap.
              val formater = BitmapFormater(1)
              formater.setResourceId(defResId)

              loaderListener?.onLoadFinish(formater.getBitmap(mContext))

            }
          })
    } else {
      // With no context or an empty URL, the default icon is delivered at once, without Glide.
      onLoadIconFailed()
    }
  }

  override fun loadListener(loaderListener: OnMarkerIconLoaderListener?): IMarkerIconLoader {
    this.loaderListener = loaderListener
    return this
  }

  private fun onLoadIconFailed() {
    val formater = BitmapFormater(1)
    formater.setResourceId(defResId)

    loaderListener?.onLoadFinish(formater.getBitmap(mContext))
  }

  override fun destroy() {
    isDestroy = true
  }

  /**
   * Captures the URL and version a request began with.
   */
  abstract class BitmapTarget(val url: String, val ver: Int) : SimpleTarget<Bitmap>()
}
