/*
 * Shows a full-screen guide dialog that the user can't cancel and whose one button notifies an
 * optional listener before closing. The view binding is built once when the instance is
 * constructed. onCreateView then sets the transparent status bar, the dialog config and the top
 * offset, wires the button and returns that same root. The companion show call builds the dialog
 * and passes it to DialogManager for the current activity.
 */
package com.didi.sdk.business.core.home.component.widgets.sfcguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.databinding.HhHomeSfcLayoutGuideDialogBinding
import com.didi.sdk.business.view.DialogManager
import com.didi.sdk.tools.utils.WindowUtils
import com.didi.sdk.tools.utils.ktx.appContext
import com.didi.sdk.tools.utils.ktx.statusBarHeight
import com.didi.sdk.tools.widgets.hundredfiftyeightagbrxjr.SimpleBaseDialogFragment

class SFCGuideDialog(
    private val listener: OnOperateListener? = null
) : SimpleBaseDialogFragment() {

    /**
     * Inflated from the application context rather than from the inflater given to onCreateView,
     * so the views exist as soon as the object is constructed.
     */
    private val binding = HhHomeSfcLayoutGuideDialogBinding.inflate(LayoutInflater.from(appContext))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system: the listener lived only in a field and is gone, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initView()
        initListener()
        return binding.root
    }

    private fun initView() {
        WindowUtils.setStatusBarColor(dialog?.window, R.color.transparent, true)

        setConfig(DialogConfig.Builder().apply {
            isCancelable = false
            isCanceledOnTouchOutside = false
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            dialogDirection = 2
        }.build())

        adaptTopOffset()
    }

    // Pushes the content below the status bar when it would otherwise overlap it.
    private fun adaptTopOffset() {
        // Deferred with post so the screen position is read after layout. For example, with top 20
        // and statusBarHeight 60 the margin becomes 40, and with top 0 it becomes 60.
        binding.contentLayout.post {
            val location = IntArray(2)
            binding.contentLayout.getLocationOnScreen(location)
            val top = location.getOrNull(1)
            if (top != null && top < statusBarHeight) {
                binding.contentLayout.layoutParams =
                    (binding.contentLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        topMargin = statusBarHeight - top
                    }
            }
        }
    }

    private fun initListener() {
        // The listener runs before dismiss, and a null listener just closes the dialog.
        binding.knownButton.setOnClickListener {
            listener?.onClickIKnown()
            dismiss()
        }
    }

    interface OnOperateListener {
        fun onClickIKnown()
    }

    companion object {
        fun show(listener: OnOperateListener) {
            // The dialog attaches to whichever activity BusinessApi reports as current at the
            // moment show is called.
            val activity = BusinessApi.getInstance().currentActivity()
            val dialog = SFCGuideDialog(listener)
            DialogManager.getInstance().show(activity?.supportFragmentManager, dialog, 0)
        }
    }
}
