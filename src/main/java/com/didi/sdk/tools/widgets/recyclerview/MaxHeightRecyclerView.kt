package com.didi.sdk.tools.widgets.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView that grows with its items up to [maxHeight] pixels (0: no limit), then scrolls. */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var maxHeight: Int = 0
        set(value) {
            field = value
            // A new limit only takes effect on the next measure pass, so one is requested here.
            requestLayout()
        }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // With a limit set, the parent's height spec is replaced, not combined; AT_MOST lets the
        // list stay shorter than the limit.
        val spec = if (maxHeight > 0) View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST) else heightSpec
        super.onMeasure(widthSpec, spec)
    }
}
