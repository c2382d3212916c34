/*
 * Shows a banner carousel as one row of a multitype RecyclerView list. The binder inflates the
 * banner layout into a view holder, and each bind copies the item's banner entries into the holder
 * and gives them to the banner view. The holder registers itself as the banner's click listener,
 * so taps come back to openBanner. openBanner then routes the tapped entry to a web page or an
 * applet, depending on its type.
 */
package com.didi.sdk.business.core.sfc.home.view.hundredfiftyeightyxzssxg

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.AppletNavigator
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.core.sfc.databinding.HhSfcLayoutBannerBinding
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType
import com.didi.sdk.business.view.banner.HhBannerView
import com.didi.sdk.tools.utils.ClickUtils
import com.youth.banner.listener.OnBannerListener
import me.drakeet.multitype.ItemViewBinder
import java.util.ArrayList

class BannerBinder : ItemViewBinder<ListType.Banner, BannerBinder.BannerViewHolder>() {

    override fun onBindViewHolder(holder: BannerViewHolder, item: ListType.Banner) {
        bindItem(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BannerViewHolder {
        return createViewHolder(inflater, parent)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): BannerViewHolder {
        val binding = HhSfcLayoutBannerBinding.inflate(inflater, parent, false)
        return BannerViewHolder(binding)
    }

    protected fun bindItem(holder: BannerViewHolder, item: ListType.Banner) {
        holder.bind(item)
    }

    class BannerViewHolder(private val binding: HhSfcLayoutBannerBinding) :
        RecyclerView.ViewHolder(binding.root), OnBannerListener<HhBannerView.BannerItemData> {
        private val bannerItems: MutableList<HhBannerView.BannerItemData> = ArrayList()
        override fun OnBannerClick(data: HhBannerView.BannerItemData?, position: Int) {
            openBanner(data, position)
        }

        fun bind(data: ListType.Banner) {
            // The lists are compared by content, so rebinding with the same entries skips
            // resetting the banner. A null entry list never matches, so it falls through and
            // leaves the banner with an empty list.
            if (bannerItems == data.getBannerItems()) return
            bannerItems.clear()
            data.getBannerItems()?.let { bannerItems.addAll(it) }
            binding.banner.setData(bannerItems)
            binding.banner.setOnBannerListener(this)
        }

        fun openBanner(item: HhBannerView.BannerItemData?, position: Int) {
            // Rapid repeat taps are dropped. Only SfcActItem entries are routed: type "h5" opens
            // the url as a web page, using an empty string when the url is null, and "applets"
            // opens it as an applet. Any other type, or any other entry class, does nothing.
            if (!ClickUtils.isFastDoubleClick()) {
                val act = if (item is SFCActResponse.SfcActItem) item else null
                val type = act?.type
                if (type == "h5") {
                    val url = act?.url
                    H5Navigator.getInstance().open(itemView.context, if (url == null) "" else url)
                } else if (type == "applets") {
                    AppletNavigator.getInstance().open((item as SFCActResponse.SfcActItem).url)
                }
            }
        }
    }

}
