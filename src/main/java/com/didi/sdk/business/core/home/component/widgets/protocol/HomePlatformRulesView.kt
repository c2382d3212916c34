/*
 * Builds the platform rules card as a vertical stack of text lines. `bind` clears the old lines,
 * adds the title in black, then adds one line per rule name in `color_666666`, each made by
 * `line`.
 */
package com.didi.sdk.business.core.home.component.widgets.protocol

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.HomePageInfo

/**
 * The platform rules card: its title and one line per rule.
 */
class HomePlatformRulesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun bind(info: HomePageInfo.ServInfo) {
        // Clearing first keeps a rebind from stacking lines onto the previous ones; a null rule
        // list leaves only the title.
        removeAllViews()
        addView(line(info.title, R.color.black))
        info.rules.orEmpty().forEach { addView(line(it.name, R.color.color_666666)) }
    }

    private fun line(text: String?, color: Int) = TextView(context).apply {
        this.text = text
        setTextColor(context.getColor(color))
    }
}
