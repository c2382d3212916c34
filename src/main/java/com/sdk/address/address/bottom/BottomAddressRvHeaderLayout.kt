package com.sdk.address.address.bottom

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.sdk.address.R
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.recsug.TipsBarInfo

/**
 * The header of the bottom address list: the server's tips bar (its text and a search entrance)
 * and a row with a switch; a tap on the row flips the switch and tells the switch listener.
 */
class BottomAddressRvHeaderLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnSwitchChangedListener {
        fun onSwitchChanged(param: PoiSelectParam<*, *>, checked: Boolean, switch: HeaderSwitch)
    }

    /** The row's switch; only the row's tap flips it. */
    class HeaderSwitch(context: Context) : Switch(context) {
        init {
            // Not clickable itself, so a tap lands on the row's click listener instead of toggling
            // the switch directly.
            isClickable = false
        }

        fun setSwitchBtn(checked: Boolean) {
            isChecked = checked
        }
    }

    var activity: Activity? = null
    var trackInfo: Map<String, Any>? = null
    var switchListener: OnSwitchChangedListener? = null
    val switch = HeaderSwitch(context)
    private val tipsBar = LinearLayout(context)
    private val tipsText = TextView(context)
    private val searchEntrance = TextView(context)
    private val switchRow = LinearLayout(context)
    private val switchText = TextView(context)

    init {
        orientation = VERTICAL
        searchEntrance.setText(R.string.poi_one_address_tips_search)
        tipsBar.addView(tipsText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        tipsBar.addView(searchEntrance)
        switchRow.addView(switchText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        switchRow.addView(switch)
        addView(tipsBar)
        addView(switchRow)
        // Both parts stay hidden until setSugTipsBar or setSwitch fills them.
        tipsBar.visibility = View.GONE
        switchRow.visibility = View.GONE
    }

    /** Shows the tips bar (hidden without one) and tells the search page whether its button shows. */
    fun setSugTipsBar(param: PoiSelectParam<*, *>, tipsBarInfo: TipsBarInfo?, searchId: String) {
        // A null tips bar hides only the bar; the switch row keeps its current state.
        if (tipsBarInfo == null) {
            tipsBar.visibility = View.GONE
            return
        }
        tipsBar.visibility = View.VISIBLE
        tipsText.text = tipsBarInfo.content
        tipsBarInfo.showButton.let(BottomAddressRvHeaderLayoutSetSugTipsBarInlinedLetLambda1(param, this, tipsBarInfo, searchId))
        searchEntrance.visibility = if (tipsBarInfo.showButton) View.VISIBLE else View.GONE
        // Replaced on each call, so the click uses the latest param, tips bar and search id.
        searchEntrance.setOnClickListener(SearchEntranceClickListener(param, this, tipsBarInfo, searchId))
    }

    fun setSwitch(param: PoiSelectParam<*, *>, text: CharSequence, checked: Boolean) {
        switchRow.visibility = View.VISIBLE
        switchText.text = text
        switch.setSwitchBtn(checked)
        // Built with the checked value passed here and replaced on every call.
        switchRow.setOnClickListener(SwitchClickListener(param, this, checked))
    }
}
