package com.didi.sdk.business.core.home.component.widgets.jingang

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.didi.sdk.business.core.home.model.HomePageInfo

/**
 * One entry icon of the home feed, shown by its name.
 */
class HomeJinGangItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun bind(item: HomePageInfo.JinGangItem) {
        text = item.name
        // The url goes in the tag and is not shown.
        tag = item.url
    }
}
