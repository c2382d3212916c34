/*
 * Shows the home feed's head as two text lines inflated into this vertical layout. `bind` sets
 * both lines from a `HeaderInfo`, while `bindPartial` changes only the lines whose keys are
 * present.
 */
package com.didi.sdk.business.core.home.component.widgets.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.HomePageInfo

/**
 * The head of the home feed: the greeting and the line under it.
 */
class HomeHeaderContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView: TextView
    private val subTitleView: TextView

    init {
        orientation = VERTICAL
        // Inflated with attach true, so the layout's views become children of this view and the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.hh_home_layout_header, this, true)
        titleView = findViewById(R.id.hh_home_header_title)
        subTitleView = findViewById(R.id.hh_home_header_sub_title)
    }

    fun bind(info: HomePageInfo.HeaderInfo) {
        titleView.text = info.title
        subTitleView.text = info.subTitle
    }

    /** "t" carries a new title, "s" a new sub title. */
    fun bindPartial(payloads: Map<String, Any?>) {
        // A present key whose value is null or not a String clears the line, since the `as?` cast
        // yields null; an absent key leaves the line as it was.
        if (payloads.containsKey("t")) titleView.text = payloads["t"] as? String
        if (payloads.containsKey("s")) subTitleView.text = payloads["s"] as? String
    }
}
