/*
 * Reports whether a view is really visible on screen, debounced so that the listener hears about a
 * state only after it has held for 600 ms. When the view attaches, layout and window-focus
 * observers are added, and each of their events recomputes visibility through checkRealVisible.
 * When the result differs from the last recorded state, the helper records it and schedules a
 * single main-looper message. When that message fires, the handler reports whatever state is
 * recorded at that moment, so quick toggles within the delay collapse into one callback. Detaching
 * cancels any pending report and removes every listener.
 */
package com.sdk.address.report

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver

/**
 * 功能描述: 防误差
 *
 */
class EnterVisibleHelper(private val targetView: View) {

    private var listener: IVisibleChargedListener? = null
    /**
     * The last computed state is updated at once, but the listener sees it only after the delay.
     * It starts false, so a view that begins hidden causes no callback.
     */
    private var isVisible = false

    /**
     * The handler runs on the main looper, so callbacks arrive on the UI thread. Returning true
     * marks the delayed message as handled; any other message falls through with false.
     */
    private var handler: Handler = Handler(
        Looper.getMainLooper()
    ) { msg ->
        if (msg.what == MESSAGE_WHAT) {
            if (isDebug) {
                Log.i(
                    "EnterVisibleHelper",
                    "handleMessage() 真正有效的可见性 mVisible== $isVisible"
                )
            }
            listener?.onVisibleCharged(isVisible)
            return@Handler true
        }
        false
    }

    fun setOnVisibleChargedListener(listener: IVisibleChargedListener) {
        this.listener = listener
    }

    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            if (isDebug) {
                Log.i("EnterVisibleHelper", "onGlobalLayout()")
            }
            selfVisibleCharged()
        }

    private val windowFocusChangeListener: ViewTreeObserver.OnWindowFocusChangeListener =
        ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            if (isDebug) {
                Log.i("EnterVisibleHelper", "onWindowFocusChanged() hasFocus== $hasFocus")
            }
            selfVisibleCharged()
        }

    private fun selfVisibleCharged() {
        val visible = checkRealVisible()
        if (isDebug) {
            Log.i(
                "EnterVisibleHelper",
                "selfVisibleCharged() visible== $visible  mVisible== $isVisible"
            )
        }
        if (visible == isVisible) {
            return
        }
        isVisible = visible
        // Cancelling first keeps at most one report pending. For example, if the view is hidden at
        // 0 ms and shown at 200 ms, the report moves to 800 ms and carries the shown state.
        handler.removeMessages(MESSAGE_WHAT)
        handler.sendEmptyMessageDelayed(
            MESSAGE_WHAT,
            MESSAGE_DELAY_MS
        ) //增加防误差 判断  即600ms内可见性发生变化，不再回调
    }

    private fun checkRealVisible(): Boolean {
        if (targetView.visibility != View.VISIBLE) {
            if (isDebug) {
                Log.i("EnterVisibleHelper", "checkRealVisible() 不可见")
            }
            return false
        }
        if (!targetView.hasWindowFocus()) {//无焦点的时候认为不可见
            if (isDebug) {
                Log.i("EnterVisibleHelper", "checkRealVisible() 无焦点")
            }
            return false
        }
        val self = Rect()
        val display = Rect()
        targetView.getGlobalVisibleRect(self)
        targetView.getWindowVisibleDisplayFrame(display)
        if (isDebug) {
            Log.i(
                "EnterVisibleHelper",
                "checkRealVisible() self==$self  display== $display"
            )
        }
        // The view counts as visible when its top lies above the bottom of the window's visible
        // frame. For example, display.bottom 1920 and self.top 2000 give -80, so the result is
        // false.
        return display.bottom - self.top > 0
    }

    init {
        // Tracking begins with the next attach event, and the layout and focus observers exist
        // only between attach and detach.
        targetView.addOnAttachStateChangeListener(object :
            View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (isDebug) {
                    Log.i("EnterVisibleHelper", "onViewAttachedToWindow() ")
                }
                targetView.viewTreeObserver.addOnGlobalLayoutListener(
                    globalLayoutListener
                )
                targetView.viewTreeObserver.addOnWindowFocusChangeListener(
                    windowFocusChangeListener
                )
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (isDebug) {
                    Log.i("EnterVisibleHelper", "onViewDetachedFromWindow() ")
                }
                // A pending report is dropped so no callback follows detachment.
                handler.removeMessages(MESSAGE_WHAT)
                // Because this attach listener removes itself here, a later re-attach does not
                // restart tracking.
                targetView.removeOnAttachStateChangeListener(this)
                targetView.viewTreeObserver.removeOnGlobalLayoutListener(
                    globalLayoutListener
                )
                targetView.viewTreeObserver.removeOnWindowFocusChangeListener(
                    windowFocusChangeListener
                )
            }
        })
    }

    interface IVisibleChargedListener {
        fun onVisibleCharged(visible: Boolean)
    }

    companion object {
        private const val TAG = "EnterVisibleHelper"
        private var isDebug = false
        private const val MESSAGE_WHAT = 1
        private const val MESSAGE_DELAY_MS = 600L
    }
}
