/*
 * Shows a broadcast order's from and to names in two stacked text views built in code, and hides
 * each view whose name is null or empty.
 */
package com.didi.sdk.business.core.broadorder.view.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.core.broadorder.model.BroadOrder

/** A serial order card's route: where the order starts and where it goes, each hidden when not given. */
class SerialOrderCardOrdinaryAreaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val fromView = TextView(context)
    private val toView = TextView(context)

    init {
        orientation = VERTICAL
        addView(fromView)
        addView(toView)
    }

    fun bindOrder(order: BroadOrder) {
        bind(fromView, order.fromName)
        bind(toView, order.toName)
    }

    private fun bind(view: TextView, text: String?) {
        view.text = text
        // GONE instead of INVISIBLE lets a missing name take no space, so the other line moves up;
        // a later bind with text shows the view again.
        view.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }
}
