/*
 * Shows a single-column picker dialog for choosing an order sort type, built on FreePicker with a
 * custom header, a cancel and confirm footer, and a rounded background config set up in the
 * constructor. The companion show injects the list through RefreshDataInject and shows the
 * fragment. Confirming dismisses and then calls confirmSelection, whose onSelectConfirm forwards
 * the first column's item and index to the listener. A selection requested while the dialog is not
 * visible waits in mTempSelectIndex until view creation, and cancel stores the opening index there
 * for the next showing.
 */
package com.didi.sdk.business.core.orderselector.view.widgets.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType
import com.didi.sdk.business.view.tools.setBackgroundStyle
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.view.picker.FreePicker
import com.didi.sdk.view.picker.FreePickerConfig

class OrderSortTypeDialog(listener: OnSelectedListener? = null) :
    FreePicker<OrderSelectorSortType>(), View.OnClickListener {

    interface OnSelectedListener {
        fun onSortTypeSelected(item: OrderSelectorSortType, index: Int): Any?
    }

    companion object {

        fun show(
            fragmentManager: FragmentManager,
            data: List<OrderSelectorSortType>,
            selectedListener: OnSelectedListener
        ): OrderSortTypeDialog {
            val orderRankDialog = OrderSortTypeDialog(selectedListener)
            orderRankDialog.refreshData(data)
            orderRankDialog.show(fragmentManager, "orderRankDialog")
            return orderRankDialog
        }
    }

    /**
     * Set by the constructor or setSelectListener; while null, a confirmed choice is not delivered
     * anywhere.
     */
    private var selectedListener: OnSelectedListener?

    private val mCancelBtn: KfTextView
    private val mConfirmBtn: KfTextView

    val viewCache: MutableMap<Int, View> = mutableMapOf()
    fun findCachedView(key: Int): View? {
        // Checks the cache first, else searches the fragment's view and caches only a non-null
        // hit; returns null before the view exists or when the id is absent.
        val value = viewCache[key] ?: (this.view?.findViewById<View>(key))?.also { viewCache[key] = it }
        return value
    }


    init {
        val inflate = ResourceUtils.inflate(R.layout.hh_orderselector_layout_order_sort_type_dialog_header, null, false)
        inflate.findViewById<KfTextView>(R.id.titleView).text =
            ResourceUtils.getString(R.string.hh_orderselector_pls_select_order_rank_type)
        setHeaderView(inflate)

        val freePickerBottom =
            ResourceUtils.inflate(R.layout.hh_orderselector_layout_reserve_picker_dialog_bottom, null, false)
        mCancelBtn = freePickerBottom.findViewById(R.id.cancelBtn)
        mCancelBtn.setOnClickListener(this@OrderSortTypeDialog)
        mCancelBtn.setBackgroundStyle(R.drawable.hh_shape_bg_btn_normal, false, 3)
        mConfirmBtn = freePickerBottom.findViewById(R.id.confirmBtn)
        mConfirmBtn.text = mConfirmBtn.resources?.getString(R.string.confirm)
        mConfirmBtn.setOnClickListener(this@OrderSortTypeDialog)
        mConfirmBtn.setBackgroundStyle(R.drawable.hh_shape_bg_btn_highlight, false, 3)
        setContentView(freePickerBottom)
        setCancelable(true)
        val freePickerConfig = FreePickerConfig()
        freePickerConfig.bgRes = R.drawable.hh_bg_intercept_dialog
        freePickerConfig.flags = 0
        freePickerConfig.cornerRadius = ResourceUtils.getDimen(R.dimen._17_5_dp)
        setConfig(freePickerConfig)
        this.selectedListener = listener
    }

    override fun initView() {
        (rootView.findViewById<View>(R.id.time_picker) as? ViewGroup)?.let {
            val layoutParams = it.layoutParams
            layoutParams.height = ResourceUtils.getDimen(R.dimen._167_5_dp)
            it.layoutParams = layoutParams
        }
        super.initView()
    }

    fun setSelectListener(listener: OnSelectedListener? = null) {
        selectedListener = listener
    }

    fun refreshData(data: List<OrderSelectorSortType>) {
        setDataInjects(RefreshDataInject(data))
    }

    private var mTempSelectIndex: Int? = null
    fun setSelection(selectIndex: Int) {
        // Picker views are updated directly only while shown and not being removed; otherwise the
        // index is kept and applied in onViewCreated.
        if (isVisible && !isRemoving) {
            pickerViews?.forEach {
                it.setSelection(selectIndex)
            }
        } else {
            mTempSelectIndex = selectIndex
        }
    }

    private var mInitSelectIndex: Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        // The pending index also becomes the one restored on cancel. Posting runs setSelection
        // later, so the dialog can be visible by then; if it were still not visible, setSelection
        // would store the index and the next line would clear it.
        mTempSelectIndex?.let { selectIndex ->
            mInitSelectIndex = selectIndex
            view.post {
                setSelection(selectIndex)
                mTempSelectIndex = null
            }
        } ?: let {
            // With nothing pending, the picker's current first-column index is what cancel
            // restores.
            mInitSelectIndex = selectedIndexes[0]
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.confirmBtn) {
            // Dismissal comes first, so the listener runs while the dialog is already closing.
            dismiss()
            confirmSelection()
        } else if (v?.id == R.id.cancelBtn) {
            // restore the selection shown when the dialog was opened
            mTempSelectIndex = mInitSelectIndex
            dismiss()
        }
    }

    override fun onSelectConfirm(columnData: MutableList<OrderSelectorSortType>?, columnIndex: IntArray?) {
        // Assumes both arguments are non-null and non-empty; only the first column is read.
        selectedListener?.onSortTypeSelected(columnData!![0], columnIndex!![0])
    }

    override fun dismiss() {
        // Skips dismissal when the fragment is detached or hidden, and swallows any exception from
        // super.dismiss.
        if (isAdded() && !isHidden) {
            runCatching {
                super.dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The views belong to the destroyed view, so a recreated view must not get them from the
        // cache.
        viewCache.clear()
    }
}
