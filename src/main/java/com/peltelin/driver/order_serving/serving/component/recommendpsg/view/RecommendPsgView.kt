/*
 * Shows a recommendation banner: an icon, plus a styled text and button that animate open, stay
 * for a set number of seconds, then animate closed, optionally with a one-second vibration. The
 * presenter pushes data in through setRecommendInfo and receives taps through onRecommendPsgClick.
 * The layout is inflated in the first init block, before the view fields are looked up, so the
 * order of declarations in the class matters.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.DoubleClickUtil as ClickUtils
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ScreenUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter
import com.peltelin.driver.util.SystemServiceHelper

class RecommendPsgView : LinearLayout, IRecommendPsgView {

    /**
     * Kotlin runs initializers in declaration order, so this inflation runs before the
     * findViewById properties below. If it were moved after them, those non-null fields would look
     * up views that do not exist yet.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.hh_recommend_psg_view, this)
    }

    private val recommendPsgIcon: NetImageView = findViewById(R.id.recommend_psg_icon)
    private val contentLayout: LinearLayout = findViewById(R.id.recommend_content_layout)
    private val content: KfTextView = findViewById(R.id.recommend_content)
    private val button: KfTextView = findViewById(R.id.recommend_btn)
    /**
     * Set after construction through setPresenter; while it is null, taps do nothing.
     */
    private var presenter: RecommendPsgPresenter? = null

    companion object {
        /**
         * Corner radius in dp for the button background, converted to pixels with ScreenUtil.dp.
         */
        private const val DP_RADIUS = 15f
    }

    /**
     * Every constructor runs both init blocks after the superclass constructor, so any entry point
     * inflates the layout and installs the click listener.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        initView()
    }

    private fun initView() {
        // The whole banner is the tap target. isFastDoubleClick filters out quick repeat taps so
        // the presenter sees one click per burst.
        this.setOnClickListener {
            if (!ClickUtils.isFastDoubleClick()) {
                presenter?.onRecommendPsgClick()
            }
        }
    }

    override fun setViewVisible(visibleValue: Int) {
        visibility = visibleValue;
    }

    override fun setPresenter(presenter: RecommendPsgPresenter?) {
        this.presenter = presenter;
    }

    override fun getView(): View {
        return this
    }

    override fun setRecommendInfo(info: RecommendPsgResponse.Data) {
        // The icon loads even when the text content fails the check below.
        recommendPsgIcon.loadImage(info.iconUrl)
        // The animated content appears only when both styles exist and both texts are non-empty.
        // Otherwise only the icon is updated.
        if (info.contentStyle != null && info.btnStyle != null
            && !StringUtils.isEmpty(info.contentStyle.text)
            && !StringUtils.isEmpty(info.btnStyle.text)) {
            // The content background gets square corners, while the button gets 15dp rounded
            // corners.
            applyStyle(info.contentStyle, content, 0f)
            applyStyle(info.btnStyle, button, ScreenUtil.dp(DP_RADIUS))
            val open = AnimationUtils.loadAnimation(context, R.anim.hh_serving_content_open_anim)
            val close = AnimationUtils.loadAnimation(context, R.anim.hh_serving_content_close_anim)
            // duration is in seconds, and zero or negative values fall back to 5. For example, 3
            // closes the banner after 3000 ms, and 0 closes it after 5000 ms.
            val duration = if (info.duration > 0) info.duration else 5
            contentLayout.startAnimation(open)
            Schedulers.executeOnMainThreadDelay({
                contentLayout.startAnimation(close)
            }, duration * 1000L)
        }


        // Vibration does not depend on the content check, so a vibrateType of 1 vibrates even when
        // no text is shown.
        if (info.vibrateType == 1) {
            vibrate()
        }
    }

    /**
     * Builds a left-to-right gradient from startColor to endColor with the same radius on all four
     * corners. The white and black color resources are passed as fallbacks; a null styleInfo
     * leaves the view as it was.
     */
    private fun applyStyle(styleInfo: RecommendPsgResponse.StyleInfo?, view: KfTextView, radius: Float) {
        styleInfo?.let {
            val startColor = ResourceUtils.getColorOrDefault(it.startColor, R.color.color_FFFFFF)
            val endColor = ResourceUtils.getColorOrDefault(it.endColor, R.color.color_FFFFFF)
            val gradientDrawable = ResourceUtils.applyGradient(GradientDrawable(), startColor, endColor, GradientDrawable.Orientation.LEFT_RIGHT, radius, radius, radius, radius)
            view.background = gradientDrawable
            view.text = it.text
            view.setTextColor(ResourceUtils.getColorOrDefault(it.textColor, R.color.color_000000))
        }
    }

    private fun vibrate() {
        // VibratorManager exists only from API 31, so older devices take the legacy Vibrator path;
        // both paths vibrate for 1000 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // API 31+
            vibrateDevice(context, 1000)
        } else {
            vibrateDeviceLegacy(context, 1000)
        }
    }

    /**
     * The NewApi lint warning is suppressed because vibrate() calls this only on API 31 and above.
     */
    @SuppressLint("NewApi")
    private fun vibrateDevice(context: Context, milliseconds: Long) {
        val vibratorManager = SystemServiceHelper.getSystemService(
            context, Context.VIBRATOR_MANAGER_SERVICE
        ) as VibratorManager
        val vibrator = vibratorManager.defaultVibrator
        if (vibrator.hasVibrator()) { // 确保设备有振动器
            vibrator.vibrate(milliseconds) // 单位为毫秒
        }
    }

    /**
     * Pre-API-31 path that gets the Vibrator service directly and skips devices without vibration
     * hardware.
     */
    private fun vibrateDeviceLegacy(context: Context, milliseconds: Long) {
        val vibrator = SystemServiceHelper.getSystemService(context, Context.VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) { // 确保设备有振动器
            vibrator.vibrate(milliseconds) // 单位为毫秒
        }
    }
}
