/*
 * Builds a dialog fragment on HHDialogFragment that hands itself to a caller-supplied callback
 * once its view is created. It hides the message view on every refresh and sets the button group's
 * top margin by whether a message is shown. setOnInterceptPageInitCallBack must be called before
 * the view is created.
 */
package com.didi.sdk.business.core.modesettings.dest.dialog

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment

/**
 * 特型弹窗
 * 修改点：1）有msg时按钮组上间距为34dp，否则为0；2）隐藏msg组件
 */
class InterceptDialogWithCheckBox(dialogInfo: DialogInfo? = null) : HHDialogFragment(dialogInfo){
    interface OnInterceptPageInitCallBack {
        fun onViewInit(dialog:InterceptDialogWithCheckBox)
    }

    private lateinit var mOnInterceptPageInitcallback: OnInterceptPageInitCallBack

    fun setOnInterceptPageInitCallBack(callback: OnInterceptPageInitCallBack){
        mOnInterceptPageInitcallback = callback
    }

    /**
     * Because the field is lateinit, this throws UninitializedPropertyAccessException if no
     * callback was set.
     */
    override fun onViewCreatedImpl(view: View, savedInstanceState: Bundle?) {
        mOnInterceptPageInitcallback.onViewInit(this)
    }

    override fun refreshMsgView(
        content: String?,
        highlightColor: String?,
        contentGravity: Int,
        contentMaxLineCount: Int,
        titleViewShown: Boolean
    ): Boolean {
        msgView?.visibility = View.GONE
        return false
    }

    override fun refreshButtonViews(
        button: List<DialogInfo.DialogButtonInfo>,
        titleViewShown: Boolean,
        msgViewShown: Boolean
    ) {
        super.refreshButtonViews(button, titleViewShown, msgViewShown)

        // The margin changes only when the group's params are LinearLayout params; otherwise the
        // cast yields null and nothing happens.
        var buttonLayoutParam = buttonGroup?.layoutParams as? LinearLayout.LayoutParams
        buttonLayoutParam?.apply {
            topMargin = if(msgViewShown) resources.getDimensionPixelSize(R.dimen._34_dp) else resources.getDimensionPixelSize(R.dimen._0_dp)
            // Setting the params again makes the view lay out with the new margin.
            buttonGroup?.layoutParams = this
        }
    }
}
