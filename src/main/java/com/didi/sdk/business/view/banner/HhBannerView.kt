/*
 * Wraps a carousel that fills this frame and loads each item's image URL with Glide,
 * center-cropped. Items arrive through setData and clicks go to the listener given to
 * setOnBannerListener.
 */
package com.didi.sdk.business.view.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnBannerListener

/** An image carousel of the items set; a click on an image goes to the banner listener. */
class HhBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** An item of the carousel: the image it shows. */
    interface BannerItemData {
        fun getImageUrl(): String?
    }

    private val adapter = object : BannerImageAdapter<BannerItemData>(ArrayList()) {
        override fun onBindView(holder: BannerImageHolder, data: BannerItemData, position: Int, size: Int) {
            // Set on every bind because holders are reused across positions.
            holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // Glide.with the image view ties the load to that view's lifecycle.
            Glide.with(holder.imageView).load(data.getImageUrl()).into(holder.imageView)
        }
    }

    /**
     * The banner is created in code, given the adapter and added to fill the frame during
     * construction, so it exists before any setData call.
     */
    private val banner = Banner<BannerItemData, BannerImageAdapter<BannerItemData>>(context).also {
        it.setAdapter(adapter)
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setData(items: List<BannerItemData>) {
        // The list is copied into a new ArrayList, so later changes to the caller's list don't
        // reach the carousel.
        banner.setDatas(ArrayList(items))
    }

    fun setOnBannerListener(listener: OnBannerListener<BannerItemData>) {
        banner.setOnBannerListener(listener)
    }
}
