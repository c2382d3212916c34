/*
 * A centered notice dialog on top of AbsDialogFragment. onCreateViewImpl finds the title, the
 * scrollable content, the extra-content container and two buttons in the inflated layout, and
 * stores them in fields. The getter overrides then return these views to the base class, or null
 * for parts this style does not have.
 */
package com.didi.sdk.business.view.dialog.hh.center_style

import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.view.R
import com.didi.sdk.business.view.customview.InterceptCustomView
import com.didi.sdk.business.view.dialog.hh.dialogfragment.AbsDialogFragment
import com.didi.sdk.business.view.tools.setBackgroundStyle
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

open class NoticeDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo? = null) : AbsDialogFragment(dialogInfo) {
    /**
     * These view fields stay null until onCreateViewImpl runs, and stay null after it if the
     * layout lacks the matching id.
     */
    protected var mTitle: KfTextView? = null
    protected var mContent: KfTextView? = null
    protected var mExtraInfoLayout: FrameLayout? = null
    protected var mButtonLayout: ViewGroup? = null
    protected var mFirstButton: KfTextView? = null
    protected var mSecondButton: KfTextView? = null

    /**
     * Open hooks that let a subclass supply other title and message views; getTitleView and
     * getMsgView forward to them.
     */
    open fun getTitleText() = mTitle

    open fun getMsgText() = mContent

    override fun getTitleView() = getTitleText()

    override fun getMsgView() = getMsgText()

    override fun onCreateViewImpl(contentView: View) {
        mTitle = contentView.findViewById(R.id.title)
        // The scrolling movement method lets overflowing message text scroll within the view's own
        // bounds.
        mContent = contentView.findViewById<KfTextView>(R.id.content)?.apply {
            movementMethod = ScrollingMovementMethod.getInstance()
        }
        mExtraInfoLayout = contentView.findViewById(R.id.extra_content)
        mButtonLayout = contentView.findViewById(R.id.ll_buttons)
        mFirstButton = contentView.findViewById(R.id.first_button)
        mSecondButton = contentView.findViewById(R.id.second_button)
        // Both buttons start with the normal background; refreshButtonStyle below changes only
        // their text color.
        mFirstButton.setBackgroundStyle(R.drawable.hh_shape_bg_btn_normal, false, 3)
        mSecondButton.setBackgroundStyle(R.drawable.hh_shape_bg_btn_normal, false, 3)
    }

    /**
     * This style has no custom view, gradient header, image header or close button, so these
     * getters return null.
     */
    override fun getCustomView(): InterceptCustomView? = null

    override fun getGradientHeaderView(): View? = null

    override fun getImgHeaderView(): NetImageView? = null

    override fun getCloseBtn(): View? = null

    override fun getCloseBtnLayout(): View? = mExtraInfoLayout

    override fun getButtonLayout(): ViewGroup? = mButtonLayout

    /**
     * Index 0 and 1 map to the two buttons and any other index gives null, so at most two buttons
     * can be used.
     */
    override fun getButtonByIndex(index: Int): TextView? {
        return when (index) {
            0 -> mFirstButton
            1 -> mSecondButton
            else -> null
        }
    }

    /**
     * Highlighted buttons take the shared highlight color from ApiConfig, and the others take the
     * color_666666 resource, which requires the fragment to be attached.
     */
    override fun refreshButtonStyle(button: TextView, buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo) {
        if (buttonInfo.is_highlight) {
            button.setTextColor(ApiConfig.instance().highlightColor())
        } else {
            button.setTextColor(resources.getColor(R.color.color_666666))
        }
    }

    override fun getWindowGravity() = Gravity.CENTER

    override fun getStyle(): Int {
        return R.style.KfDialog
    }

    override fun getLayoutId(): Int {
        return R.layout.hh_intercept_notice_dialog_layout
    }

    override fun getWindowAnimations(): Int {
        return R.style.HHCenterNoticeDialogAnimStyle
    }

    override fun getWindowWidthLp() = resources.getDimensionPixelSize(R.dimen._257_dp)

    override fun getWindowHeightLp() = 0


    override fun getMainIconView(): ImageView? = null

    override fun getIconView(): ImageView? {
        return null
    }
}
