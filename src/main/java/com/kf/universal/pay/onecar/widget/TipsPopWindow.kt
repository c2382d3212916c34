/*
 * Shows a month-pay protocol tips popup at fixed offsets from its anchor, passing the tip text
 * through unformatted.
 */
package com.kf.universal.pay.onecar.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.kf.universal.pay.onecar.R

class TipsPopWindow(context: Context) : BasePopWindow(context) {
    init {
        // The close icon dismisses the popup first, then runs closeCallback; both calls are
        // null-safe, so neither has to be set.
        contentView.findViewById<ImageView>(R.id.pay_tips_close).setOnClickListener {
            popupWindow?.dismiss()
            closeCallback?.invoke()
        }
    }

    override fun getLayoutId() = R.layout.month_pay_protocol_tips

    override fun formatTips(tips: String): CharSequence = tips

    override fun getYOffset(anchor: View) = -180

    override fun getXOffset(anchor: View) = -40

    override fun isOutsideTouchable() = false
}
