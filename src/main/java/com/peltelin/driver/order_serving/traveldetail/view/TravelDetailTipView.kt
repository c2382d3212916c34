/*
 * A tip bar that inflates its layout once when built, then uses each `initData` call to either
 * fill in the tip's text, colours and optional network icon, or hide the whole bar. Colour strings
 * from the model go to `ResourceUtils.parseColor` with a fixed resource colour as the second
 * argument.
 */
package com.peltelin.driver.order_serving.traveldetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse

class TravelDetailTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Nullable, and set only in `initView`; every later access uses `?.`, so an id missing from
     * the layout leaves that part untouched instead of throwing.
     */
    private var mTipLayout: LinearLayout? = null
    private var mTipIcon: NetImageView? = null
    private var mTipContent: TextView? = null
    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // Passing this view as the root attaches the inflated children to this FrameLayout, which
        // lets the `findViewById` calls below find them.
        View.inflate(context, R.layout.hh_travel_detail_tips, this)
        mTipLayout = findViewById(R.id.trip_detail_tips_layout)
        mTipIcon = findViewById(R.id.trip_detail_tips_icon)
        mTipContent = findViewById(R.id.trip_detail_tips)
    }

    // Shows the tip bar only when there is tip text; the icon is hidden when no icon url is given.
    fun initData(tips: NTripInfoResponse.Tips?) {
        if (tips != null && tips.tipsText != null) {
            mTipLayout?.setBackgroundColor(ResourceUtils.parseColor(tips.backgroundColor, R.color.color_FFEFEF))
            mTipContent?.text = tips.tipsText
            mTipContent?.setTextColor(ResourceUtils.parseColor(tips.fontColor, R.color.color_FE2D21))
            val icon = tips.tipsIcon

            if (icon != null) {
                mTipIcon?.let {
                    it.loadImage(icon)
                }
                // Visibility is set in both branches so that reusing the bar with tips that lack
                // an icon hides an icon shown earlier.
                mTipIcon?.visibility = View.VISIBLE
            } else {
                mTipIcon?.visibility = View.GONE
            }
            this.visibility = View.VISIBLE
        } else {
            // `GONE` also removes the bar from layout, so it takes no space when the tips or their
            // text are null.
            this.visibility = View.GONE
        }

    }
}
