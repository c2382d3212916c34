/*
 * Shows rules as a vertical column of text lines, rebuilt from scratch on each setRules call.
 */
package com.didi.sdk.business.core.sfc.home.view.component

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.tools.utils.ktx.colorOf

/** The platform rules row: one line a rule; a rule with a page opens it. */
class HomePlatformRulesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setRules(rules: List<SFCIndexResponse.Rule>?) {
        // Drops the lines from the previous call so rules never pile up. A null or empty list
        // leaves the view empty.
        removeAllViews()
        rules?.forEach { rule ->
            addView(TextView(context).apply {
                text = rule.text
                setTextColor(colorOf(R.color.hh_sfc_text_minor))
                val url = rule.url
                // A rule with a null or empty url gets no listener, so tapping its line does
                // nothing.
                if (!url.isNullOrEmpty()) setOnClickListener { H5Navigator.getInstance().openUrl(context, url) }
            })
        }
    }
}
