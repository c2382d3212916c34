/*
 * Shows a home-list card that hosts a recreatable web view and sizes its height from an aspect
 * ratio. Binding goes through bind or bindPartial: the ratio goes to bindViewRatio, and the URL
 * goes to loadUrl, which creates the web view if needed and then loads it. Ratio requests pass
 * through adjustViewRatio, where the mCurrentAdjustControlSource priority decides whether a
 * request may resize the card, so a ratio from the page bridge outranks later server ratios. Load
 * errors and handled render-process crashes destroy the web view, and the next loadUrl rebuilds
 * it.
 */
package com.didi.sdk.business.core.home.component.viewholder.hundredfiftyeightokridha

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.annotation.IntDef

import com.didi.onehybrid.container.FusionWebView
import com.didi.onehybrid.container.UpdateUIHandler
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.ApolloConfigManager
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.HomeConfig
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.component.viewholder.hundredfiftyeighteyorgv.HomeCustomWebViewClient
import com.didi.sdk.business.core.home.component.viewholder.hundredfiftyeighteyorgv.HomeCustomWebViewLoadListener
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.business.view.titlebar.TitleBar
import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi
import com.didi.sdk.foundation.hybrid.customer.CustomerServiceSupport
import com.didi.sdk.foundation.hybrid.model.HybridModel
import com.didi.sdk.foundation.hybrid.view.DriverWebView
import com.didi.sdk.foundation.hybrid.view.FileChooser
import com.didi.sdk.foundation.hybrid.view.FusionTimeRecorder
import com.didi.sdk.foundation.hybrid.view.HybridContainer
import com.didi.sdk.foundation.hybrid.view.OnWebRenderProcessGoneListener
import com.didi.sdk.foundation.hybrid.view.PageTimeRecorder
import com.didi.sdk.foundation.hybrid.view.titlebar.WebTitleLeftView
import com.didi.sdk.foundation.hybrid.view.titlebar.WebTitleRightView
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.ScreenUtils
import com.didichuxing.apollo.sdk.ApolloSdk

import org.json.JSONObject

/**
 * Acts as the hybrid container and load listener for its own web view, so the web view's callbacks
 * come back into this holder.
 */
class HomeRewardWebCardViewHolder(itemView: View) : HHHomeListAdapter.AbsViewHolder(itemView), UpdateUIHandler, HomeCustomWebViewLoadListener,
    OnWebRenderProcessGoneListener, HybridContainer {

    /**
     * Built only from network URLs, and kept until the next one, so getHybridModel and
     * performLoadUrl can still use the last good URL.
     */
    private var _hybridModel: HybridModel? = null
    private val TAG = "HomeWebViewHolder -> ${hashCode()}"
    /**
     * Becomes null after destroyWebView, which makes the next ensureWebViewInstance build a fresh
     * instance.
     */
    private var mWebView: DriverWebView? = null

    // 是否已经处理过强制刷新，已经刷新过就不再刷新了
    private var mForceReloadFlag: Boolean = false

    /**
     * Priority of the last accepted ratio source; adjustViewRatio ignores any request from a
     * lower-valued source.
     */
    private var mCurrentAdjustControlSource: Int
    /**
     * Last remembered ratio, reapplied when a bind carries no positive ratio.
     */
    private var mCardRatio: Float = 0f


    companion object {
        private val LAYOUT_ID = R.layout.hh_home_layout_reward_web_container
        private const val DEFAULT_CARD_RATIO = 0.55f
        /**
         * Horizontal paddings are subtracted from screen width in getCardHeight; all four become
         * margins when fresh layout params are built.
         */
        private val PADDING_LEFT: Int = ResourceUtils.getDimenPixelSize(R.dimen._15_dp)
        private val PADDING_TOP: Int = ResourceUtils.getDimenPixelSize(R.dimen._5_dp)
        private val PADDING_RIGHT: Int = ResourceUtils.getDimenPixelSize(R.dimen._15_dp)
        private val PADDING_BOTTOM: Int = ResourceUtils.getDimenPixelSize(R.dimen._7_dp)
        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): HomeRewardWebCardViewHolder {
            return HomeRewardWebCardViewHolder(layoutInflater.inflate(
                LAYOUT_ID, root, false
            ))
        }
    }

    /**
     * With experiment parameter wrap_content_enable equal to 1, the holder starts at NONE, so even
     * a SERVER request is accepted; otherwise it starts at AUTO_ADJUST and SERVER requests are
     * ignored.
     */
    init {
        val variation = ApolloSdk.getExperiment(HomeConfig.getApolloKey()).variation
        mCurrentAdjustControlSource = when {
            variation?.getParam("wrap_content_enable", 0) == 1 -> AdjustControlSource.NONE
            else -> AdjustControlSource.AUTO_ADJUST
        }
    }

    /**
     * A missing or non-Float "r" becomes 0, which reapplies the remembered ratio; "u" is loaded
     * only when the key is present.
     */
    override fun bindPartial(payloads: Map<String, Any?>, position: Int) {
        bindViewRatio(payloads["r"] as? Float ?: 0f)
        if (payloads.containsKey("u")) {
            loadUrl(payloads["u"] as String?)
        }
    }

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        // Any other type throws in debug builds but is only logged in release builds, leaving the
        // card unbound.
        if (itemData.type == 10) {
            val webCard = itemData.data as HomeRewardInfo.Data.WebCard
            bindViewRatio(webCard.ratio)
            loadUrl(webCard.url)
        } else {
            val error = "The type(${itemData.type}) mismatch, expect type is 10"
            if (ApiConfig.getInstance().isDebug) {
                throw IllegalStateException(error)
            } else {
                ApiLogger.getInstance().warn(error)
            }
            return
        }
    }

    /**
     * The web view is ensured even for a null URL, so the container is rebuilt without starting a
     * load.
     */
    private fun loadUrl(url: String?) {
        ensureWebViewInstance()
        url?.let {
            performLoadUrl(it)
        }
    }

    private fun bindViewRatio(serverRatio: Float) {
        // A positive server ratio is remembered unless the bridge has set the ratio, and is applied
        // as AUTO_ADJUST. Zero, a negative value, or
        // a missing payload "r" re-applies the last remembered ratio under the current source.
        if (serverRatio > 0) {
            // A bridge-set ratio (H5_BRIDGE) is not overwritten, and the AUTO_ADJUST call below is
            // then rejected; for example, after the bridge sets 0.8, a server ratio of 0.6 leaves
            // both the stored ratio and the height unchanged.
            if (mCurrentAdjustControlSource <= AdjustControlSource.AUTO_ADJUST) {
                mCardRatio = serverRatio
            }
            adjustViewRatio(serverRatio, AdjustControlSource.AUTO_ADJUST)
        } else {
            // Passing the current source always satisfies the priority check, so this path always
            // re-applies.
            adjustViewRatio(mCardRatio, mCurrentAdjustControlSource)
        }
    }

    private fun adjustViewRatio(expectRatio: Float, @AdjustControlSource source: Int) {
        // Equal or higher priority wins and becomes the new floor; a SERVER request only gets
        // through when the current source is NONE, and then it resizes nothing because no branch
        // handles it.
        if (source >= mCurrentAdjustControlSource) {
            mCurrentAdjustControlSource = source
            when (source) {
                AdjustControlSource.NONE -> setCardVisible(true)
                AdjustControlSource.AUTO_ADJUST, AdjustControlSource.H5_BRIDGE -> {
                    val variation = ApolloSdk.getExperiment(HomeConfig.getApolloKey()).variation
                    val isSupportRatioSet = variation?.getParam("isSupportRatioSet", 0) == 1
                    val defaultRatio = variation?.getParam("defaultRatio", 0.0)?.toFloat()
                    val defaultCardRatio = if (defaultRatio != null && defaultRatio > 0) defaultRatio else DEFAULT_CARD_RATIO
                    // The given ratio is used only when the experiment enables isSupportRatioSet
                    // and the ratio is positive; otherwise a positive experiment defaultRatio is
                    // used, or else 0.55.
                    val realExpectRatio = if (!isSupportRatioSet || expectRatio <= 0) defaultCardRatio else expectRatio
                    updateViewHeight(itemView, realExpectRatio * 1f)
                }
            }
        }

    }

    /**
     * Item views whose params are not margin params get new LinearLayout params with the padding
     * margins; in every case the height is then set to the computed value.
     */
    private fun updateViewHeight(view: View, viewRatio: Float) {
        val viewHeight = getCardHeight(viewRatio).toInt()
        val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams ?: LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            viewHeight
        ).apply {
            setMargins(
                PADDING_LEFT, PADDING_TOP, PADDING_RIGHT, PADDING_BOTTOM
            )
        }
        layoutParams?.height = viewHeight
        view.layoutParams = layoutParams
        view.visibility = View.VISIBLE
        view.requestLayout()
    }

    /**
     * Height is the ratio times the screen width minus both side paddings, clamped at 0; for
     * example, with a width of 1080 px and paddings of 45 px each, a ratio of 0.55 gives 0.55 ×
     * 990 = 544.5, which becomes 544 px.
     */
    private fun getCardHeight(cardRation: Float): Float {
        return cardRation * (Math.max(
            ScreenUtils.getScreenWidth() - PADDING_LEFT - PADDING_RIGHT, 0
        ))
    }

    /**
     * Only acts when the item view is a ViewGroup and a web view exists; it detaches the view and
     * clears the reference.
     */
    private fun destroyWebView() {
        (itemView as? ViewGroup)?.let {
            mWebView?.also {
                ApiLogger.getInstance().debug(TAG, "destroyWebView")
                it.destroy()
                (itemView as? ViewGroup)?.removeView(it)
                mWebView = null
            }
        }

    }


    private fun performLoadUrl(url: String) {
        // Resetting the flag lets each new load get one forced reload in onLoadFinished.
        mForceReloadFlag = false
        if (URLUtil.isNetworkUrl(url)) {
            _hybridModel = HybridModel.Builder(Bundle().also { it.putString("webview_url", url) }).build()
        }
        // For a non-network URL, the previous model's URL is loaded again, or an empty string if
        // there is none.
        mWebView?.loadUrl(_hybridModel?.getUrl() ?: "")
    }

    override fun onLoadError() {
        // Tracking is limited to one business id; the web view is destroyed on every error.
        if (ApiConfig.getInstance().businessId == "1291") {
            OmegaTracker.getInstance().trackEvent("tech_new_home_reword_load_error")
        }
        destroyWebView()
    }

    override fun onLoadFinished() {
        if (ApiConfig.getInstance().businessId == "1291") {
            OmegaTracker.getInstance().trackEvent("tech_new_home_reword_load_finished")
        }
        // When the reload toggle is on, the first finish triggers a JavaScript reload; the flag
        // stops the reload's own finish from reloading again.
        if (ApolloConfigManager.getInstance().getToggle(HomeConfig.RELOAD_FLAG).isEnabled() && !mForceReloadFlag) {
            mForceReloadFlag = true
            mWebView?.loadUrl("javascript:window.location.reload( true )")
        }
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail, isRunningOnForeground: Boolean): Boolean {
        val variation = ApolloSdk.getExperiment(HomeConfig.getApolloKey()).variation
        // The crash is handled only if the experiment enables it for the current foreground or
        // background state; returning true reports it as handled after the web view is destroyed
        // and the card is hidden.
        return if ((isRunningOnForeground && variation?.getParam("resolve_crash_on_foreground", 0) == 1)
            || (!isRunningOnForeground && variation?.getParam("resolve_crash_on_background", 0) == 1)
        ) {
            ApiLogger.getInstance().debug(TAG, "onRenderProcessGone remove self")
            destroyWebView()
            setCardVisible(false)
            true
        } else {
            false
        }
    }

    /**
     * H5_BRIDGE is the highest priority, so this always resizes and also blocks later AUTO_ADJUST
     * resizes.
     */
    private fun onViewSizeChangedByBridge(ratio: Float) {
        mCardRatio = ratio
        adjustViewRatio(ratio, AdjustControlSource.H5_BRIDGE)
    }

    // Returns the recreated container, or Unit when the existing web view is kept
    private fun ensureWebViewInstance(): Any {
        // A new web view is built when the container has no children or no web view is held; any
        // leftover children are removed first, and this holder becomes both the hybrid context and
        // the listeners of the new client.
        return (itemView as? ViewGroup)?.takeIf {
            it.childCount <= 0 || mWebView == null
        }?.also {
            ApiLogger.getInstance().debug(TAG, "ensureWebViewInstance reCreate")
            it.removeAllViews()
            mWebView = DriverWebView(it.context).also {
                it.setHybridContext(this)
            }
            it.addView(
                mWebView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            mWebView?.webViewClient = HomeCustomWebViewClient(this,this)
        } ?: run {
            ApiLogger.getInstance().debug(TAG, "ensureWebViewInstance cancel")
        }
    }

    /**
     * Source-only IntDef restricting source parameters and fields to the four constants below;
     * their numeric order is the priority that adjustViewRatio compares.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
    @IntDef(AdjustControlSource.NONE, AdjustControlSource.SERVER, AdjustControlSource.AUTO_ADJUST, AdjustControlSource.H5_BRIDGE)
    annotation class AdjustControlSource {
        companion object {
            // 初始状态
            const val NONE = 0
            // 服务端下发
            const val SERVER = -1
            // 自适应
            const val AUTO_ADJUST = 1
            // h5 sdk onesdk 桥
            const val H5_BRIDGE = 2
        }
    }

    /**
     * Hybrid container callbacks that this card does not need either do nothing or return null.
     */
    override fun getFusionTimeRecorder(): FusionTimeRecorder? = null

    override fun dispose() {
    }

    override fun updateIMCount(num: Int) {
    }

    override fun getTitleBar(): TitleBar? = null

    override fun setShareModule(model: HybridSpiDepsApi.HybridShareModel?) {
    }

    override fun setOnBackPressListener(onBackPressListener: HybridContainer.OnBackPressListener?) {
    }

    /**
     * Resolves through the web view, so it is null while no web view exists.
     */
    override fun getActivity(): Activity? {
        return mWebView?.activity
    }

    override fun getWebView(): FusionWebView? {
        return mWebView
    }

    override fun finish(intent: Intent?) {
    }

    override fun onPageStart(url: String?) {
    }

    override fun setFinishAction(actionId: Int) {
    }

    override fun handleFaceVerifySucceed() {
    }

    override fun getTitleBarLeftView(): WebTitleLeftView? = null

    override fun confirmGoBack(args: JSONObject?) {
    }

    override fun showIMMsgView() {
    }

    override fun onPageFinished(url: String?) {
    }

    override fun getCustomerServiceSupport(): CustomerServiceSupport? = null

    override fun getTitleBarRightView(): WebTitleRightView? = null

    override fun getFileChooser(): FileChooser? = null

    override fun onReceivedTitle(title: String?) {
    }

    override fun hideShareEntrance() {
    }

    override fun getPageTimeRecorder(): PageTimeRecorder? = null
    override fun onReceiveError(url: String?, errorCode: Int, description: String?) {
    }

    override fun setResultOk() {
    }

    override fun invokeEntrance(model: HybridSpiDepsApi.HybridShareModel?, callback: HybridSpiDepsApi.HybridShareCallback?) {
    }

    /**
     * Returns the web view's handler, not this holder's empty updateUI.
     */
    override fun getUpdateUIHandler(): UpdateUIHandler? {
        return mWebView?.updateUIHandler
    }

    override fun showShareEntrance() {
    }

    override fun updateUI(target: String, vararg value: Any?) {
    }

    override fun onReceiveHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
    }

    /**
     * Never intercepts navigation, so every URL loads inside the card's web view.
     */
    override fun shouldOverrideUrlLoading(url: String?): Boolean {
        return false
    }

    override fun getExportModuleInstance(exportClass: Class<*>): Any? {
        return mWebView?.getExportModuleInstance(exportClass)
    }

    override fun getHybridModel(): HybridModel {
        // Falls back to an empty model when no network URL has been bound.
        return _hybridModel ?: HybridModel.Builder().build()
    }


    /**
     * Entry point for ratio changes requested by the page through the bridge.
     */
    override fun adjustSize(ratio: Float) {
        HybridSpiDepsApi.log(TAG, "adjustSize ratio = $ratio")
        onViewSizeChangedByBridge(ratio)
    }
}
