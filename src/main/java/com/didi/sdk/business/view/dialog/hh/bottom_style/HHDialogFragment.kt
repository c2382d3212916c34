/*
 * Answers the base dialog's hooks with views from hh_intercept_dialog_layout. onCreateViewImpl
 * caches the title, the message, the button container and the three stacked button views, and
 * hides every button found as well as the horizontal second button. The getters return those
 * cached views or look the others up with findView on each call. refreshButtonStyle picks the
 * highlighted or normal look from the button info's flag.
 */
package com.didi.sdk.business.view.dialog.hh.bottom_style

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.view.R
import com.didi.sdk.business.view.customview.InterceptCustomView
import com.didi.sdk.business.view.dialog.hh.button.setHighlight
import com.didi.sdk.business.view.dialog.hh.button.setNormal
import com.didi.sdk.business.view.dialog.hh.dialogfragment.AbsDialogFragment
import com.didi.sdk.tools.widgets.NetImageView

/**
 * The bottom dialog: header image or gradient, close button, icons, title, message, custom view
 * and up to 3 stacked buttons (hh_intercept_dialog_layout), highlighted or normal.
 */
open class HHDialogFragment(dialogInfo: DialogInfo? = null) : AbsDialogFragment(dialogInfo) {

    @JvmField protected var titleView: TextView? = null
    @JvmField protected var msgView: TextView? = null
    @JvmField protected var buttonGroup: ViewGroup? = null
    /**
     * There is one slot per stacked button, in first, second, third order; a slot stays null if
     * its id is not in the layout.
     */
    private val buttons = arrayOfNulls<TextView>(3)

    override fun onCreateViewImpl(contentView: View) {
        titleView = contentView.findViewById(R.id.title)
        msgView = contentView.findViewById(R.id.content)
        buttonGroup = contentView.findViewById(R.id.ll_buttons)
        // Each button starts gone, and the index here is the one getButtonByIndex answers to.
        listOf(R.id.hh_first_button, R.id.hh_second_button, R.id.hh_third_button).forEachIndexed { i, id ->
            buttons[i] = contentView.findViewById<TextView>(id)?.apply { visibility = View.GONE }
        }
        // The horizontal variant of the second button is hidden and is never offered through
        // getButtonByIndex.
        contentView.findViewById<View>(R.id.hh_horizontal_second_button)?.visibility = View.GONE
    }

    override fun getWindowGravity() = Gravity.BOTTOM
    override fun getWindowWidthLp() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWindowHeightLp() = 0
    override fun getWindowAnimations() = R.style.HHCenterNoticeDialogAnimStyle
    override fun getStyle() = R.style.KfDialog
    override fun getLayoutId() = R.layout.hh_intercept_dialog_layout
    /**
     * These lookups run on each call. as? yields null both when the view is absent and when it is
     * of another type.
     */
    override fun getCloseBtnLayout(): View? = findView(R.id.rl_cancel_layout)
    override fun getCloseBtn(): View? = findView(R.id.cancel_btn)
    override fun getImgHeaderView(): NetImageView? = findView(R.id.img_header_view) as? NetImageView
    override fun getGradientHeaderView(): View? = findView(R.id.v_gradient_header_view)
    override fun getCustomView(): InterceptCustomView? = findView(R.id.custom_view) as? InterceptCustomView
    override fun getIconView(): ImageView? = findView(R.id.iv_icon) as? ImageView
    override fun getMainIconView(): ImageView? = findView(R.id.iv_main_icon) as? ImageView
    /**
     * This is null until onCreateViewImpl has run, like the message and button container getters
     * below.
     */
    override fun getTitleView(): TextView? = titleView
    override fun getMsgView(): TextView? = msgView
    override fun getButtonLayout(): ViewGroup? = buttonGroup
    /**
     * An index outside 0..2 gives null instead of throwing: 3 yields null, and 2 yields the third
     * button.
     */
    override fun getButtonByIndex(index: Int): TextView? = buttons.getOrNull(index)

    override fun refreshButtonStyle(button: TextView, buttonInfo: DialogInfo.DialogButtonInfo) {
        if (buttonInfo.is_highlight) button.setHighlight() else button.setNormal()
    }
}
