/*
 * Shows a bottom-anchored loading dialog that cannot be cancelled by the user and steps through a
 * list of tip-text and animation resources chosen by an order dispatch type. show() stores the
 * type in the arguments, and onViewCreated reads it back, loads the list and plays the first
 * entry. Each entry then schedules the next after its own duration, until the list runs out.
 */
package com.didi.sdk.business.core.orderselector.view.widgets.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.constants.GrabDialogRes
import com.didi.sdk.business.core.orderselector.constants.GrabDialogResSource
import com.didi.sdk.business.view.DialogManager
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.LottieSupportNetImageView

class OrderGrabLoadingDialog : DialogFragment() {

    companion object {
        const val KEY_ORDER_DISPATCH_TYPE = "key_order_dispatch_type"

        /**
         * Returns the dialog so the caller can dismiss it later.
         */
        fun show(fragmentManager: FragmentManager, orderDispatchType: Int): OrderGrabLoadingDialog {
            val d = OrderGrabLoadingDialog()
            d.arguments = bundleOf(KEY_ORDER_DISPATCH_TYPE to orderDispatchType)
            DialogManager.getInstance().show(fragmentManager, d, 0)
            return d
        }
    }

    /**
     * The same Runnable instance is posted every time, so the removal in onDestroyView cancels the
     * pending step. With three entries the index goes 0, 1, 2, and then 3, where performPlayAnim
     * does nothing and the last entry stays on screen.
     */
    private val _playAnimTask = Runnable {
        _animIndex++
        performPlayAnim()
    }

    private var _animView: LottieSupportNetImageView? = null

    private var _tipsView: KfTextView? = null

    private val _animRes = ArrayList<GrabDialogRes>()

    private var _animIndex: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.KfDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.hh_orderselector_dialog_grab_order_loading)
        // With both flags false, neither outside taps nor the back key close the dialog, so only
        // dismiss() does.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.window?.also { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            params.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                windowAnimations = R.style.HHBottomDialogAnimStyle
            }
            // The changed params take effect on the window only once they are assigned back.
            window.attributes = params
        }
        return dialog
    }

    override fun dismiss() {
        // A dismiss on a detached or hidden dialog is ignored. dismissAllowingStateLoss still
        // works after state is saved, and any error is swallowed so dismiss never throws.
        if (!isAdded || isHidden) {
            return;
        }
        try {
            super.dismissAllowingStateLoss()
        } catch (ignore: Throwable) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setCancelable(false)
        val view = inflater.inflate(R.layout.hh_orderselector_dialog_grab_order_loading, container, false)
        _animView = view.findViewById(R.id.animView)
        _tipsView = view.findViewById(R.id.loading_text)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments or a missing key both fall back to type 0.
        val orderDispatchType = arguments?.getInt(KEY_ORDER_DISPATCH_TYPE, 0) ?: 0
        val list = GrabDialogResSource.getAnimResList(orderDispatchType)
        // Clearing first means a recreated view starts from a fresh list instead of appending
        // duplicates.
        _animRes.clear()
        _animRes.addAll(list)
        _animIndex = 0
        performPlayAnim()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Stop the pending animation step before the views go away
        Schedulers.removeTaskFromMainThread(_playAnimTask)
        super.onDestroyView()
    }

    private fun performPlayAnim() {
        if (_animIndex < _animRes.size) {
            playAnim(_animRes[_animIndex])
        }
    }

    private fun playAnim(res: GrabDialogRes) {
        _tipsView?.text = ResourceUtils.getString(res.text)
        _animView?.let {
            it.loadAnim(res.animUrl)
        }
        // The next step runs after res.animDuration, measured from the moment this entry starts.
        Schedulers.executeOnMainThreadDelay(_playAnimTask, res.animDuration)
    }
}
