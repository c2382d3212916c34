/*
 * Shows a text tip in a PopupWindow below an anchor view. The layout is inflated once, while the
 * object is being built. Each show writes the formatted tip into the pay_tips_text view and
 * creates the wrap-content PopupWindow on first use, then keeps it in popupWindow. It then applies
 * the subclass's outside-touch choice and x/y offsets, read again on every call, before
 * showAsDropDown.
 */
package com.kf.universal.pay.onecar.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.kf.universal.pay.onecar.R

/**
 * Tip popup shown next to an anchor: the subclass gives its layout (with a pay_tips_text view),
 * how the tip reads and where it sits.
 */
abstract class BasePopWindow(protected val context: Context) {

    /**
     * getLayoutId is called during base-class construction, so it must return a constant that does
     * not depend on subclass fields.
     */
    val contentView: View = LayoutInflater.from(context).inflate(getLayoutId(), null)

    var popupWindow: PopupWindow? = null

    var closeCallback: (() -> Unit)? = null

    abstract fun getLayoutId(): Int

    abstract fun formatTips(tips: String): CharSequence

    abstract fun getYOffset(anchor: View): Int

    abstract fun getXOffset(anchor: View): Int

    abstract fun isOutsideTouchable(): Boolean

    fun show(anchor: View, tips: String, onClose: (() -> Unit)? = null) {
        // A later show replaces the callback from an earlier one.
        closeCallback = onClose
        contentView.findViewById<TextView>(R.id.pay_tips_text).text = formatTips(tips)
        // Later shows reuse the same PopupWindow and content view, so only the tip text, touch
        // setting and offsets change between calls.
        val window = popupWindow ?: PopupWindow(contentView, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT).also { popupWindow = it }
        window.isOutsideTouchable = isOutsideTouchable()
        window.showAsDropDown(anchor, getXOffset(anchor), getYOffset(anchor))
    }
}
