/*
 * Shows home-page banners in a vertical carousel and reports their exposure and clicks. Data
 * arrives through bind for a full item or through bindPartial for a payload update, and both lead
 * into refresh. refresh keeps its own copy of the last banner list. It reports exposure only when
 * the banner content differs from that copy, and it rebinds the carousel only when the list
 * differs. A click reports, sends click tracking, then navigates by jump type.
 */
package com.didi.sdk.business.core.home.component.viewholder.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.AppletNavigator
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.component.widgets.horse_race_lamp.VerticalCarouselView
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.business.core.home.util.AdTracker
import com.didi.sdk.business.core.home.util.BannerOmegaControlApollo
import com.didi.sdk.business.core.home.util.HomeOmegaReporter
import com.didi.sdk.tools.utils.ClickUtils
import java.util.Objects

/**
 * 跑马灯
 */
class HomeHorseRaceLampViewHolder(itemView: View) : HHHomeListAdapter.AbsViewHolder(itemView) {
    companion object {
        private val LAYOUT_ID = R.layout.hh_home_layout_horse_race_lamp

        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): HomeHorseRaceLampViewHolder {
            val itemView = layoutInflater.inflate(LAYOUT_ID, root, false)
            return HomeHorseRaceLampViewHolder(itemView)
        }
    }

    private val verticalMarquee = itemView.findViewById<VerticalCarouselView>(R.id.carouselView)
    /**
     * Last banner list given to the carousel; refresh compares new data against it, so it must be
     * replaced only after the exposure check.
     */
    private var mBannerList: MutableList<HomeRewardInfo.Data.Banner> = mutableListOf()

    override fun bindPartial(payloads: MutableMap<String, Any?>, position: Int) {
        // A partial update carries the new banner info under the "dt" key; a missing or null entry
        // leaves the carousel unchanged.
        payloads["dt"]?.let {
            refresh(it as HomePageInfo.BannerInfo)
        }
    }

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        if (itemData.type == 11) {
            refresh(itemData.data as HomePageInfo.BannerInfo)
        } else {
            // A wrong type fails fast in debug builds but is only logged otherwise, leaving the
            // view as it was.
            val errMsg = "The type(${itemData.type}) mismatch, expect type is 11"
            if (ApiConfig.getInstance().isDebug) {
                throw IllegalStateException(errMsg)
            } else {
                ApiLogger.getInstance().log(errMsg)
            }
        }
    }

    private fun refresh(bannerInfo: HomePageInfo.BannerInfo) {
        // banner 列表的 activityId,jumpUrl,jumpUrlType,content,title 有改变，才算有效曝光,点击没有限制
        val banners = bannerInfo.banners
        // A null banner list skips both exposure reporting and rebinding.
        banners?.let { newBanners ->
            if (BannerOmegaControlApollo.getBannerOmegaControl() &&
                !compareBannerOnlyContent(mBannerList, bannerInfo.banners as ArrayList<HomeRewardInfo.Data.Banner>)) {
                // Runs before mBannerList is replaced because the comparison needs the previous
                // list; with the switch on, each banner in the new list is reported once per
                // content change.
                bannerInfo.banners?.forEach {
                    HomeOmegaReporter.reportBannerShow(
                        it.logData, it.title, CityLocationProvider.getInstance().cityId(),
                        DriverInfoService.getInstance().driverId())
                }
            }

            // Uses the lists' element equality, so an equal list keeps the existing carousel data
            // and click listener.
            if (!Objects.equals(mBannerList, bannerInfo.banners)) {
                mBannerList.clear()
                mBannerList.addAll(newBanners)

                verticalMarquee.setColor(bannerInfo.color)
                verticalMarquee.setData(mBannerList)
                verticalMarquee.setOnItemClickListener { b ->
                    if (!ClickUtils.isFastDoubleClick()) {
                        // Repeated taps in quick succession are dropped by the fast-double-click
                        // check before any reporting.
                        HomeOmegaReporter.reportBannerClick(b.logData, b.title)
                        AdTracker.doSendReq(b.clickTracks)

                        // Only "h5" and "applets" navigate; any other jump type still reports the
                        // click and sends tracking.
                        when (b.jumpUrlType) {
                            "h5" -> H5Navigator.getInstance().navigate(itemView.context, b.jumpUrl)
                            "applets" -> AppletNavigator.getInstance().navigate(b.jumpUrl)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when both lists have the same size and at least one element, and each pair
     * at the same index matches on activityId, jumpUrl, jumpUrlType, content and title. Example:
     * old [A, B] and new [A, B2], where B2 differs in title, gives true at index 0 and false at
     * index 1, so the loop breaks and returns false. Two empty lists also return false.
     */
    private fun compareBannerOnlyContent(oldList: MutableList<HomeRewardInfo.Data.Banner>?, newList: ArrayList<HomeRewardInfo.Data.Banner>?): Boolean {
        if (oldList?.size != newList?.size) {
            return false
        }
        var result = false
        if (oldList != null && newList != null && oldList.size > 0) {
            for (i in oldList.indices) {
                if (oldList[i] is HomeRewardInfo.Data.Banner) {
                    val oldBanner = oldList[i] as HomeRewardInfo.Data.Banner
                    val newBanner = newList[i]
                    result = oldBanner.activityId == newBanner.activityId
                            && oldBanner.jumpUrl == newBanner.jumpUrl
                            && oldBanner.jumpUrlType == newBanner.jumpUrlType
                            && oldBanner.content == newBanner.content
                            && oldBanner.title == newBanner.title
                } else {
                    result = false
                }
                if (!result) {
                    break
                }
            }
        }
        return result
    }
}
