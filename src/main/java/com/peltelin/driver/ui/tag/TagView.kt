/*
 * Shows one tag as a rounded pill: an optional network icon next to a text label, on a
 * left-to-right gradient background. The layout is inflated once at construction and its three
 * child views are cached. After that, update restyles them from an ITag and can be called again on
 * the same view to rebind it to another tag.
 */
package com.peltelin.driver.ui.tag

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.didi.sdk.tools.widgets.tag.ITag
import com.peltelin.driver.R

class TagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    private lateinit var mLlContainer: LinearLayout
    private lateinit var mIvIcon: NetImageView
    private lateinit var mTvTip: KfTextView

    init {
        initView(context)
    }

    /**
     * Must complete before update, because update reads the lateinit views and would throw if they
     * were still unset.
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.hh_main_layout_main_module_tag_info_view, this)
        mLlContainer = findViewById(R.id.ll_container)
        mIvIcon = findViewById(R.id.iv_icon)
        mTvTip = findViewById(R.id.tv_tip)
    }

    fun update(tag: ITag) {
        mTvTip.text = tag.optText()
        mTvTip.setTextColor(ResourceUtils.getColor(tag.optTextColor(), R.color.color_white))
        // With an icon the text sits flush against it; without one the icon is removed from layout
        // and the text gets 8 dp of left padding. Both branches set padding and visibility, so a
        // reused view never keeps the previous tag's state.
        if (!StringUtils.isEmpty(tag.optIconUrl())) {
            mTvTip.setPadding(0, 0, 0, 0)
            mIvIcon.visibility = View.VISIBLE
            mIvIcon.loadUrl(tag.optIconUrl())
        } else {
            mIvIcon.visibility = View.GONE
            mTvTip.setPadding(ResourceUtils.dpToPx(TEXT_LEFT_PADDING), 0, 0, 0)
        }
        // A null color array falls back to a single color taken from ApiConfig.
        val colors = tag.optBackgroundColors() ?: arrayOf(ApiConfig.getInstance().defaultTagColor())
        val drawable = GradientDrawable()
        mLlContainer.setBackground(
            ResourceUtils.createGradientDrawable(
                drawable,
                colors.asList(),
                GradientDrawable.Orientation.LEFT_RIGHT,
                ResourceUtils.dp(DP_RADIUS),
                ResourceUtils.dp(DP_RADIUS),
                ResourceUtils.dp(DP_RADIUS),
                ResourceUtils.dp(DP_RADIUS)
            )
        )
    }

    companion object {
        /**
         * Corner radius in dp, applied to all four corners of the background.
         */
        private const val DP_RADIUS = 20f
        private const val TEXT_LEFT_PADDING = 8f
    }
}
