/*
 * Shows a floating message bubble near an anchor view, with an icon, shortened text and a click
 * that opens a URL and reports the click. show inflates the layout once, and rebuilds the GuidePop
 * only when it is missing or the text or URL changed. It then loads the icon, and the popup is
 * displayed from the image callback, so it appears only after loading ends. hide dismisses the
 * popup only while it is showing.
 */
package com.didi.sdk.business.core.home.component.widgets.dialog

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.util.HomeMsgReporter
import com.didi.sdk.tools.imageloader.ImageLoader
import com.didi.sdk.tools.utils.ClickUtil
import com.didi.sdk.tools.widgets.GuidePop
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

/**
 * 首页标题消息引导气泡，显示在锚点 View 上
 */
class HomeTitleMsgGuidePop(private val anchorView: View) {
    private var mContext = anchorView.context
    private var mGuidePop: GuidePop? = null
    private var mContentView: View? = null
    private var mNetImageView: NetImageView? = null
    private var mTvMsg: KfTextView? = null
    private var mHomeMsgPopView: View? = null
    /**
     * Set by show when the text or URL differs from the previous call; innerShow reads it to
     * dismiss and rebuild the popup, and show clears it afterwards.
     */
    private var needReInitGuidePop = false
    private var mX: Int = 0
    private var mY: Int = 0
    private var mJumpUrl: String = ""
    private var mBubbleText: String = ""

    /**
     * [bubbleText]:泡泡文案
     * [imageUrl]:气泡icon
     * [jumpUrl]:点击跳转地址
     */
    fun show(imageUrl: String, jumpUrl: String, bubbleText: String, x: Int = 0, y: Int = 0) {
        mX = x;
        mY = y;
        if (mGuidePop == null) {
            initView()
        }
        if (mBubbleText != bubbleText || mJumpUrl != jumpUrl) {
            needReInitGuidePop = true
        }
        mJumpUrl = jumpUrl
        mBubbleText = bubbleText
        // This must run before the image request, because the load callbacks show whatever
        // mGuidePop holds at that moment.
        if (mGuidePop == null || needReInitGuidePop) {
            innerShow()
            needReInitGuidePop = false
        }
        // Both outcomes call initGuidePop, so a failed icon still shows the bubble with the image
        // hidden, and every show call displays the popup again.
        mNetImageView?.setImageUrl(imageUrl, callback = object : ImageLoader.DisplayCallback {
            override fun onLoadFail(): Boolean {
                ApiLogger.getInstance().warn("TitleMsgGuidePop load guide pop onLoadFail, url=$imageUrl")
                mNetImageView?.visibility = View.GONE
                initGuidePop()
                return false
            }

            override fun onLoadSucceed(drawable: Drawable?): Boolean {
                mNetImageView?.visibility = View.VISIBLE
                initGuidePop()
                return false
            }
        })
    }

    fun hide() {
        if (mGuidePop?.isShowing == true) {
            mGuidePop?.dismiss()
        }
    }

    // 最多展示11个字
    private fun cutText(text: String): String {
        val ellipsis = "..."
        var ellipse = text
        // For example, a 13-character text becomes its first 11 characters plus "...", while 11
        // characters or fewer pass through unchanged.
        if (text.length > 11) {
            ellipse = text.substring(0, 11) + ellipsis
        }
        return ellipse
    }

    private fun initView() {
        mContentView = LayoutInflater.from(mContext).inflate(
            R.layout.hh_home_layout_home_msg_guide_pop, null
        )
        mNetImageView = mContentView?.findViewById(R.id.niv_image)
        mTvMsg = mContentView?.findViewById(R.id.tv_msg)
        mHomeMsgPopView = mContentView?.findViewById(R.id.home_msg_pop)
    }

    private fun innerShow() {
        mTvMsg?.text = cutText(mBubbleText)
        // The handler reads mJumpUrl when clicked, so it always opens the URL from the latest show
        // call.
        mHomeMsgPopView?.setOnClickListener { view: View -> handleClick(view) }
        if (mGuidePop == null) {
            buildGuidePop()
        }
        if (needReInitGuidePop) {
            mGuidePop?.dismiss()
            buildGuidePop()
        }
    }

    private fun handleClick(view: View) {
        // Fast repeated taps are dropped, so one burst opens one page and reports once.
        if (ClickUtil.isFastDoubleClick()) {
            return
        }
        H5Navigator.getInstance().open(mContext, mJumpUrl)
        HomeMsgReporter.onClick()
    }

    private fun buildGuidePop() {
        // The inflated content view is passed as the builder's anchor, and the arrow and bubble
        // are hidden so only the custom layout and its shadow appear.
        mGuidePop = GuidePop.Builder()
            .setAnchor(mContentView)
            .setArrowVisible(false)
            .setShadowVisible(true)
            .setBubbleVisible(false)
            .build(mContext)
    }

    private fun initGuidePop() {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // The popup is placed relative to anchorView, using the offsets from the last show call.
        mGuidePop?.show(anchorView, mX, mY)
        HomeMsgReporter.onShow()
    }

    companion object {
        private const val TAG = "TitleMsgGuidePop"
    }
}
