/*
 * A list view holder that shows a reward card as a web page and sets the card's height from an
 * aspect ratio. bind and bindPartial pass the ratio to bindViewRatio and the URL to loadUrl, which
 * builds the web view inside itemView when needed before loading. Each ratio change carries a
 * source ranked NONE < AUTO_ADJUST < SERVER < H5_BRIDGE, and adjustControlSource only moves
 * upward, so once the page's bridge sets a ratio, later server ratios no longer resize the card. A
 * load error or a lost render process destroys the web view, and the next bind rebuilds it.
 */
package com.didi.sdk.business.core.home.component.viewholder.reward

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.widget.LinearLayout
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.ApolloConfigManager
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.HomeApolloKeys
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.component.viewholder.hundredfiftyeighteyorgv.HomeCustomWebViewClient
import com.didi.sdk.business.core.home.component.viewholder.hundredfiftyeighteyorgv.HomeCustomWebViewLoadListener
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.foundation.hybrid.view.OnWebRenderProcessGoneListener
import com.didi.sdk.foundation.hybrid.view.SimpleFusionWebView
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.ScreenUtils
import com.didichuxing.apollo.sdk.ApolloSdk
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

class OldHomeRewardWebCardViewHolder(itemView: View)
    : HHHomeListAdapter.AbsViewHolder(itemView), HomeCustomWebViewLoadListener, SimpleFusionWebView.OnViewSizeChangedListener, OnWebRenderProcessGoneListener {

    companion object {
        /**
         * Used when the experiment gives no positive defaultRatio.
         */
        private const val DEFAULT_CARD_RATIO = 0.55f

        private val LAYOUT_ID = R.layout.hh_home_layout_reward_web_container

        /**
         * These values serve as margins on newly built layout params and are also subtracted from
         * the screen width in getCardHeight.
         */
        private val PADDING_LEFT = ResourceUtils.getDimensionPixelSize(R.dimen._15_dp)
        private val PADDING_TOP = ResourceUtils.getDimensionPixelSize(R.dimen._5_dp)
        private val PADDING_RIGHT = ResourceUtils.getDimensionPixelSize(R.dimen._15_dp)
        private val PADDING_BOTTOM = ResourceUtils.getDimensionPixelSize(R.dimen._7_dp)

        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): OldHomeRewardWebCardViewHolder {
            return OldHomeRewardWebCardViewHolder(layoutInflater.inflate(LAYOUT_ID, root, false))
        }
    }

    /**
     * The numeric order of these constants is their priority in adjustViewRatio, where a higher
     * value wins.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION, AnnotationTarget.FIELD)
    annotation class AdjustControlSource {
        companion object {
            const val NONE = -1
            const val AUTO_ADJUST = 0
            const val SERVER = 1
            const val H5_BRIDGE = 2
        }
    }

    private var webView: SimpleFusionWebView? = null
    /**
     * Cleared on every new load and set by the forced reload, so onLoadFinished reloads at most
     * once per load.
     */
    private var forceReloadFlag = false
    /**
     * Last accepted ratio, replayed when a partial bind arrives without a positive ratio.
     */
    private var cardRatio = 0.0f
    private val TAG = "HomeWebViewHolder -> ${this.hashCode()}"
    @AdjustControlSource private var adjustControlSource: Int = AdjustControlSource.NONE

    init {
        val exp = ApolloSdk.getToggle(HomeApolloKeys.rewardCardKey).getExperiment()
        // A missing experiment also takes the SERVER branch, because null is not equal to 1.
        adjustControlSource = if (exp?.getParam("wrap_content_enable", 0) != 1) {
            AdjustControlSource.SERVER
        } else {
            AdjustControlSource.AUTO_ADJUST
        }
    }

    override fun bindPartial(payloads: MutableMap<String, Any?>, position: Int) {
        // A missing or non-Float "r" becomes 0, which replays the stored ratio. The URL is loaded
        // only when the key "u" is present.
        bindViewRatio(payloads["r"] as? Float ?: 0.0f)
        if (payloads.containsKey("u")) {
            loadUrl(payloads["u"] as String?)
        }
    }

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        // In debug builds, error() throws IllegalStateException on a type mismatch. In other
        // builds the mismatch is only logged.
        if (itemData.type == 10) {
            val data = itemData.data as HomeRewardInfo.Data.WebCard
            bindViewRatio(data.ratio)
            loadUrl(data.url)
        } else {
            val hint = "The type(${itemData.type}) mismatch, expect type is 10"
            if (ApiConfig.getInstance().isDebug) {
                error(hint)
            }
            ApiLogger.getInstance().error(hint)
        }
    }

    private fun loadUrl(url: String?) {
        // The web view is created even when the URL is null, so the card keeps its container.
        ensureWebViewInstance()
        if (url == null) {
            return
        }
        performLoadUrl(url)
    }

    private fun bindViewRatio(serverRatio: Float) {
        if (serverRatio > 0.0f) {
            // Remembered unless the bridge has set the ratio, which keeps priority.
            if (adjustControlSource <= AdjustControlSource.SERVER) cardRatio = serverRatio
            adjustViewRatio(serverRatio, AdjustControlSource.SERVER)
        } else {
            // The current source always passes the priority check, so this reapplies the
            // remembered ratio.
            adjustViewRatio(cardRatio, adjustControlSource)
        }
    }

    private fun adjustViewRatio(expectRatio: Float, @AdjustControlSource source: Int) {
        // A source with lower priority never overrides the current one
        if (source < adjustControlSource) {
            return
        }
        adjustControlSource = source
        when(source) {
            AdjustControlSource.NONE -> {
                // Do nothing
            }

            AdjustControlSource.AUTO_ADJUST -> {
                // Leaves the height unchanged and only makes the card visible.
                updateVisibility(true)
            }

            AdjustControlSource.SERVER,
            AdjustControlSource.H5_BRIDGE -> {
                val exp = ApolloSdk.getToggle(HomeApolloKeys.rewardCardKey).getExperiment()
                val isSupportRatio = exp != null && exp.getParam("isSupportRatioSet", 0) == 1
                // Example: when defaultRatio is missing or 0, takeIf gives null and the ratio
                // falls back to 0.55.
                val defaultRatio = exp?.getParam("defaultRatio", 0.0)?.toFloat()?.takeIf { it > 0 } ?: DEFAULT_CARD_RATIO
                // The requested ratio is used only when isSupportRatioSet is 1. For example, a
                // bridge ratio of 0.8 with the flag off still gives the default ratio.
                val ratio = if (isSupportRatio && expectRatio > 0.0f) {
                    expectRatio
                } else {
                    defaultRatio
                }
                updateViewHeight(itemView, 1.0f * ratio)
            }
        }
    }

    private fun updateViewHeight(view: View, viewRatio: Float) {
        val cardViewHeight = getCardHeight(viewRatio).toInt()
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            height = cardViewHeight
            view.layoutParams = this
        } ?: view.run {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                cardViewHeight
            ).apply {
                setMargins(
                    PADDING_LEFT,
                    PADDING_TOP,
                    PADDING_RIGHT,
                    PADDING_BOTTOM
                )
            }
        }
        view.visibility = View.VISIBLE
        view.requestLayout()
    }

    private fun getCardHeight(cardRation: Float): Float {
        // Example: a 1080 px screen with 45 px padding on each side gives 990 px. A ratio of 0.55
        // gives 544.5, which the caller truncates to 544. Very narrow screens are clamped to 0.
        val validWidth = (ScreenUtils.getScreenWidth() - PADDING_LEFT - PADDING_RIGHT).coerceAtLeast(0)
        return cardRation * validWidth
    }

    /**
     * Nulling the reference makes ensureWebViewInstance build a fresh web view on the next load.
     * Nothing happens if itemView is not a ViewGroup.
     */
    private fun destroyWebView() {
        (itemView as? ViewGroup)?.let { view ->
            webView?.let {
                ApiLogger.getInstance().debug(TAG, "destroyWebView")
                it.destroy()
                view.removeView(it)
                this.webView = null
            }
        }
    }

    private fun performLoadUrl(url: String) {
        // Resetting the flag here allows onLoadFinished one forced reload for this URL.
        forceReloadFlag = false
        webView?.loadUrl(url)
    }

    override fun onLoadError() {
        // The event is only tracked for this product id.
        if (ApiConfig.getInstance().productId == "1291") {
            OmegaTracker.getInstance().trackEvent("tech_old_home_reword_load_error")
        }
        destroyWebView()
    }

    override fun onLoadFinished() {
        if (ApiConfig.getInstance().productId == "1291") {
            OmegaTracker.getInstance().trackEvent("tech_old_home_reword_load_finished")
        }
        val reloadConfig= ApolloConfigManager.getInstance().getToggle(HomeApolloKeys.reloadKey)
        // When the toggle is on, the first finish triggers a hard reload. The flag keeps the
        // reload's own finish from reloading again.
        if(reloadConfig.isEnabled && !forceReloadFlag) {
            forceReloadFlag = true
            webView?.loadUrl("javascript:window.location.reload( true )")
        }
    }

    override fun onRenderProcessGone(
        view: WebView,
        detail: RenderProcessGoneDetail,
        isRunningOnForeground: Boolean
    ): Boolean {
        val exp = ApolloSdk.getToggle(HomeApolloKeys.rewardCardKey).getExperiment()
        // The crash is handled only when the experiment parameter for the matching state,
        // foreground or background, is 1. Returning false leaves handling to the caller.
        if ((isRunningOnForeground && (exp?.getParam("resolve_crash_on_foreground", 0) == 1))
            || (!isRunningOnForeground && (exp?.getParam("resolve_crash_on_background", 0) == 1))) {
            ApiLogger.getInstance().debug(TAG, "onRenderProcessGone remove self")
            destroyWebView()
            updateVisibility(false)
            return true
        }
        return false
    }

    override fun onViewSizeChangedByBridge(ratio: Float) {
        // Stored before adjusting. H5_BRIDGE is the top priority, so this change is always
        // applied.
        cardRatio = ratio
        adjustViewRatio(ratio, AdjustControlSource.H5_BRIDGE)
    }

    private fun ensureWebViewInstance() {
        (itemView as? ViewGroup)?.let {
            // The existing web view is kept only when itemView has children and the reference is
            // set. Otherwise all children are cleared and a new web view is built.
            if (it.childCount > 0 && webView != null) {
                ApiLogger.getInstance().debug(TAG, "ensureWebViewInstance cancel")
                return
            }
            ApiLogger.getInstance().debug(TAG, "ensureWebViewInstance reCreate")
            it.removeAllViews()
            val fusionWebView = SimpleFusionWebView(it.context).apply {
                onRenderProcessGoneListener = this@OldHomeRewardWebCardViewHolder
                onViewSizeChangedListener = this@OldHomeRewardWebCardViewHolder
                it.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // This client reports results back through onLoadFinished and onLoadError.
                webViewClient = HomeCustomWebViewClient(this@OldHomeRewardWebCardViewHolder, this)
            }
            webView = fusionWebView
        } ?: ApiLogger.getInstance().debug(TAG, "ensureWebViewInstance cancel")
    }
}
