/*
 * onCreateView builds a vertical list inside a white scroll view: the title as the first row, then
 * one row per item, all styled by row. Clicking an item row reports that item to the listener and
 * dismisses the dialog; the title row has no click handler. show finds the top activity and hands
 * a new dialog to DialogManager. onCreate closes a copy restored from saved state.
 */
package com.didi.sdk.business.core.sfc.home.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.view.DialogManager
import com.didi.sdk.tools.utils.ktx.colorOf
import com.didi.sdk.tools.widgets.hundredfiftyeightagbrxjr.SimpleBaseDialogFragment

/** A bottom list of choices under a title; the one picked goes to the listener and it closes. */
class SFCSimpleListDialog(
    private val title: String = "",
    private val items: List<PickItem> = emptyList(),
    private val selected: PickItem? = null,
    private val listener: OnSelectChangedListener? = null
) : SimpleBaseDialogFragment() {

    /** A choice: its label and the value it stands for. */
    data class PickItem(val name: String, val value: Any?)

    interface OnSelectChangedListener {
        fun onChanged(data: PickItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system: the items and listener lived only in fields and are gone, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // The title row also goes through row but is never highlighted, and the default title
        // still takes a row of full minimum height.
        list.addView(row(TextView(context), title, false))
        items.forEach { item ->
            list.addView(row(TextView(context), item.name, item == selected).apply {
                setOnClickListener {
                    listener?.onChanged(item)
                    dismiss()
                }
            })
        }
        return ScrollView(context).apply {
            setBackgroundColor(colorOf(R.color.color_white))
            addView(list)
        }
    }

    /**
     * row gives centred text at least 48 dp high (96 px at density 2.0), in the primary colour
     * when highlighted and the main text colour otherwise. It returns the same view so callers can
     * chain apply on it.
     */
    private fun row(view: TextView, text: String, highlight: Boolean) = view.apply {
        this.text = text
        gravity = Gravity.CENTER
        minHeight = (48 * resources.displayMetrics.density).toInt()
        setTextColor(colorOf(if (highlight) R.color.primary_color else R.color.hh_sfc_text_main))
    }

    companion object {
        fun show(title: String, items: List<PickItem>, selected: PickItem?, listener: OnSelectChangedListener) {
            val activity = AppContextProvider.getInstance().topActivity() as? FragmentActivity
            // A null fragment manager is passed on when the top activity is not a
            // FragmentActivity.
            DialogManager.getInstance().show(activity?.supportFragmentManager, SFCSimpleListDialog(title, items, selected, listener), 0)
        }
    }
}
