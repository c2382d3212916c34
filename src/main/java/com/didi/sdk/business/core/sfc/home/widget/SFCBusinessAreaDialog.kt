/*
 * onCreateView builds a white scroll view in code holding one vertical list. For each district it
 * adds a plain header row, then one clickable row per area, or a single row for the district
 * itself when it has none. A click hands the district and the clicked entry to the listener and
 * dismisses the dialog. show finds the top activity and gives a new dialog to DialogManager, and
 * onCreate closes a copy restored from saved state.
 */
package com.didi.sdk.business.core.sfc.home.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.view.DialogManager
import com.didi.sdk.tools.utils.ktx.colorOf
import com.didi.sdk.tools.widgets.hundredfiftyeightagbrxjr.SimpleBaseDialogFragment

/**
 * The business areas of a city: each district with its areas under it; the area picked goes to the
 * listener with its district (a district without areas is its own area) and the dialog closes.
 */
class SFCBusinessAreaDialog(
    private val areas: List<Address> = emptyList(),
    private val listener: OnSelectBusinessAreaChangedListener? = null
) : SimpleBaseDialogFragment() {

    /**
     * When the district has no areas, both arguments are the same Address object.
     */
    interface OnSelectBusinessAreaChangedListener {
        fun onChanged(parentAddress: Address, childAddress: Address)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system: the areas and listener lived only in fields and are gone, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // This is 12 dp in pixels, truncated: density 2.0 gives 24 and density 1.5 gives 18.
        // Headers use half of it below them, and area rows use double it on the left (48 px at
        // 2.0), which indents them under their district.
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        // Null and empty child lists both fall back to the district alone; with no districts at
        // all the scroll view is empty.
        areas.forEach { parent ->
            list.addView(TextView(context).apply {
                text = parent.name
                setTextColor(colorOf(R.color.hh_sfc_text_minor))
                setPadding(pad, pad, pad, pad / 2)
            })
            (parent.children?.takeIf { it.isNotEmpty() } ?: listOf(parent)).forEach { child ->
                list.addView(TextView(context).apply {
                    text = child.name
                    setTextColor(colorOf(R.color.hh_sfc_text_main))
                    setPadding(pad * 2, pad, pad, pad)
                    setOnClickListener {
                        // Without a listener the click only closes the dialog.
                        listener?.onChanged(parent, child)
                        dismiss()
                    }
                })
            }
        }
        return ScrollView(context).apply {
            setBackgroundColor(colorOf(R.color.color_white))
            addView(list)
        }
    }

    companion object {
        fun show(areas: List<Address>, listener: OnSelectBusinessAreaChangedListener) {
            // If the top activity is not a FragmentActivity, a null fragment manager is handed to
            // DialogManager.
            val activity = AppContextProvider.getInstance().topActivity() as? FragmentActivity
            DialogManager.getInstance().show(activity?.supportFragmentManager, SFCBusinessAreaDialog(areas, listener), 0)
        }
    }
}
