package com.didi.sdk.business.core.broadorder.view.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * An order card's price: price type 1 (a fixed price) is shown large, any other smaller.
 */
class OrderPriceInfoAreaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setData(priceType: Int, priceInfo: String?, bold: Boolean) {
        text = priceInfo
        // Only type 1 gets 28 sp. Any other type, including 0 when Gson finds no price_type, gets
        // 20 sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, if (priceType == 1) 28f else 20f)
        typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
