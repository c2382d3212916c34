package com.didi.sdk.business.view.button

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel

/**
 * The button that takes an order: it keeps when its order was first shown and where and when the
 * driver last touched it, the anti-cheat data sent with the grab ([getCheatModel]).
 */
class SecurityGrabButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var orderId: String? = null
    private var clickTime = 0L
    private var clickX = 0f
    private var clickY = 0f

    fun setOrderId(orderId: String?) {
        this.orderId = orderId
        // Only the first show counts: binding the same order again keeps its earliest time until
        // reset.
        if (orderId != null && orderId !in showTimes) {
            showTimes[orderId] = System.currentTimeMillis()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only the lift is recorded, so time and place are those of the tap's end, in screen
        // coordinates.
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            clickTime = System.currentTimeMillis()
            clickX = event.rawX
            clickY = event.rawY
        }
        return super.onTouchEvent(event)
    }

    fun getCheatModel(): BroadOrderCheatModel = BroadOrderCheatModel().also {
        it.showTime = orderId?.let { id -> showTimes[id] } ?: 0L
        // With no touch recorded, the time now is used. An order never set reports show time 0.
        it.clickTime = if (clickTime > 0) clickTime else System.currentTimeMillis()
        it.clickX = clickX
        it.clickY = clickY
    }

    companion object {
        /**
         * Shared by all buttons, so a reused button finds an order's first show time again.
         */
        private val showTimes = HashMap<String, Long>()

        /** A new list: the orders shown from now on count their show time anew. */
        @JvmStatic
        fun reset() {
            showTimes.clear()
        }
    }
}
