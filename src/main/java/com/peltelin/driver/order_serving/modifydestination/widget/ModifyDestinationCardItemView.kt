/*
 * Builds one row of a destination-change card by inflating a fixed layout into this LinearLayout
 * and binding the title. The icon and highlighted content appear only when content text exists.
 * All data comes through the constructor and is bound once in init, so nothing changes the row
 * afterwards.
 */
package com.peltelin.driver.order_serving.modifydestination.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.foundation.tools.bindText
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R

/**
 * The required item arguments follow the defaulted ones, so callers skip attrs and defStyleAttr
 * only with named arguments. No constructor takes just context and attrs.
 */
class ModifyDestinationCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    itemTitle: String?,
    itemContent: String?,
    itemIconRes: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView: KfTextView
    private val contentLayout: LinearLayout
    private val contentView: KfTextView
    private val iconView: NetImageView

    init {
        // Attaching to this makes the inflated children this view's descendants, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.hh_layout_order_update_destination_item_view, this, true)
        titleView = findViewById(R.id.modify_destination_card_item_title_tv)
        contentLayout = findViewById(R.id.modify_destination_card_item_content_layout)
        contentView = findViewById(R.id.modify_destination_card_item_content_tv)
        iconView = findViewById(R.id.modify_destination_card_item_icon_iv)
        titleView.bindText(itemTitle)
        if (!StringUtils.isEmpty(itemContent)) {
            iconView.setImageResource(itemIconRes)
            contentView.text = StringUtils.highlight(itemContent, ApiConfig.getInstance().getHighlightColor())
            contentLayout.visibility = VISIBLE
        } else {
            contentLayout.visibility = GONE
        }
    }
}
