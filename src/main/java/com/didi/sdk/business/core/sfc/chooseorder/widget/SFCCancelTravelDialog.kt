/*
 * Shows a full-width dialog that lists the given menu entries in a four-column grid. Tapping an
 * entry passes its name to the listener and closes the dialog. The companion's show builds the
 * fragment with the list and listener and hands it to DialogManager, using the top activity's
 * fragment manager. onCreateView sets things up in order: first the dialog config and the
 * adapter's binder, then the close button, then the title and the items.
 */
package com.didi.sdk.business.core.sfc.chooseorder.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.chooseorder.model.MoreMenu
import com.didi.sdk.business.core.sfc.databinding.HhSfcLayoutCancelTravelDialogBinding
import com.didi.sdk.business.core.sfc.modifytravel.view.binder.MoreMenuItemBinder
import com.didi.sdk.business.view.DialogManager
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.ktx.appContext
import com.didi.sdk.tools.utils.ktx.string
import com.didi.sdk.tools.widgets.hundredfiftyeightagbrxjr.SimpleBaseDialogFragment
import com.didi.sdk.tools.widgets.recyclerview.decoration.GridSpaceItemDecoration
import me.drakeet.multitype.MultiTypeAdapter

class SFCCancelTravelDialog(
    private val operateList: List<MoreMenu>? = null,
    private val listener: OnOperateListener? = null
) : SimpleBaseDialogFragment() {

    /**
     * Inflated once, when the instance is built, with the application context rather than the
     * inflater from onCreateView, so every call to onCreateView returns this same root view.
     */
    private val binding: HhSfcLayoutCancelTravelDialogBinding = HhSfcLayoutCancelTravelDialogBinding.inflate(LayoutInflater.from(appContext))
    private val gridAdapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system: the menu and listener lived only in fields and are gone, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initView()
        initListener()
        initData()
        return binding.root
    }

    private fun initView() {
        // Full-width, wrap-content dialog; cancelable, but not by touching outside
        val config = SimpleBaseDialogFragment.DialogConfig.Builder().apply {
            isCancelable = true
            isCanceledOnTouchOutside = false
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }.build()
        setConfig(config)

        // The span count of 4 matches the 4 passed to the spacing decoration, and both spacing
        // arguments use the _11_dp dimension; change them together.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.addItemDecoration(GridSpaceItemDecoration(4, ResourceUtils.getDimenPx(R.dimen._11_dp), ResourceUtils.getDimenPx(R.dimen._11_dp)))
        binding.recyclerView.adapter = gridAdapter
        // A null name reaches the listener as an empty string, and dismiss runs only after the
        // callback returns.
        gridAdapter.register(MoreMenu::class.java, MoreMenuItemBinder {
            listener?.onClick(it.name ?: "")
            dismiss()
        })
    }

    private fun initListener() {
        binding.header.closeButton.setOnClickListener {
            dismiss()
        }
    }

    private fun initData() {
        binding.header.titleText.text = R.string.hh_sfc_more_operate_title.string
        binding.header.divider.visibility = View.GONE

        // A null list gives an empty grid; because the items list is replaced as a whole,
        // notifyDataSetChanged redraws every cell.
        gridAdapter.items = operateList ?: ArrayList<Any>()
        gridAdapter.notifyDataSetChanged()
    }

    interface OnOperateListener {

        fun onClick(actionType: String)
    }

    companion object {

        fun show(operateList: List<MoreMenu>?, listener: OnOperateListener) {
            val activity = AppContextProvider.getInstance().topActivity()
            val fragment = SFCCancelTravelDialog(operateList, listener)
            // When the top activity is not a FragmentActivity, a null fragment manager is passed
            // on to DialogManager.
            DialogManager.instance.show((activity as? FragmentActivity)?.supportFragmentManager, fragment, 0)
        }
    }
}
