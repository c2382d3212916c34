/*
 * Shows the card for arriving at a stopover point. It inflates its layout into itself, finds the
 * gradient band, the address text and the confirm button, and forwards confirm taps to the
 * presenter. The presenter is attached through setPresenter after construction. showView and
 * isShowing both work through this view's own visibility, and refreshCardView replaces the address
 * text.
 */
package com.peltelin.driver.order_serving.serving.component.stopoverpoint.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.ColorUtils
import com.didi.sdk.tools.utils.DoubleClickUtil as FastClickUtils
import com.didi.sdk.tools.utils.ScreenUtil as ScreenUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.ArriveStopoverPointPresenter

/**
 * 到达途经点
 *
 */
class ArriveStopoverPointView : RelativeLayout, View.OnClickListener, IArriveStopoverPointView {

    private val gradientView: View
    private val addressTv: KfTextView
    private val confirmBtn: KfTextView
    private var presenter: ArriveStopoverPointPresenter? = null


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // Passing this as the root attaches the inflated children to this RelativeLayout, so the
        // findViewById calls search those children.
        val view = LayoutInflater.from(context).inflate(R.layout.hh_view_arrive_stopover_point,this)
        gradientView = view.findViewById(R.id.arrive_stopover_point_gradient_view)
        addressTv = view.findViewById(R.id.arrive_stopover_point_address_tv)
        confirmBtn = view.findViewById(R.id.arrive_stopover_point_confirm_btn)
        // The theme gradient is applied only when brand mode is off; otherwise the band keeps
        // whatever background the layout gives it.
        if (!com.didi.sdk.business.api.ApiConfig.getInstance().isBrandEnabled) {
            initGradientBackground()
        }
        confirmBtn.setOnClickListener(this)
    }

    override fun setPresenter(presenter: ArriveStopoverPointPresenter) {
        this.presenter = presenter
    }

    override fun getView(): ArriveStopoverPointView {
        return this
    }

    override fun showView(show: Boolean) {
        visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun isShowing(): Boolean {
        // Both GONE and INVISIBLE count as not showing.
        return visibility == View.VISIBLE
    }

    override fun refreshCardView(address: String?) {
        addressTv.text = address
    }

    private fun initGradientBackground() {
        val baseColor = com.didi.sdk.business.api.ApiConfig.getInstance().themeColor
        // The theme color at 0.1 alpha is the top color of the gradient, fading to white toward
        // the bottom.
        val gradientColor = ColorUtils.getWithAlpha(baseColor, 0.1f)
        gradientView.background = ResourceUtils.gradientDrawable(GradientDrawable(), gradientColor, Color.WHITE,
                GradientDrawable.Orientation.TOP_BOTTOM, ScreenUtils.dp(10f), ScreenUtils.dp(10f), 0f, 0f)
    }

    override fun onClick(v: View?) {
        // Taps that come within the double-click window are dropped, so the confirm action is not
        // sent twice.
        if (FastClickUtils.isFastDoubleClick()) return
        when (v?.id) {
            // Until setPresenter has been called, the presenter is null and the tap does nothing.
            R.id.arrive_stopover_point_confirm_btn -> presenter?.onAction(2)
        }
    }

}
