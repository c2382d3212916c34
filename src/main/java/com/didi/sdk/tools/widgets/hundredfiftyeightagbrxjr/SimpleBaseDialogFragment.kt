/*
 * Configures a dialog fragment's window, back-key handling and cancel behaviour from an immutable
 * DialogConfig that callers build through a Builder block. The config lives in a field that
 * setConfig replaces, and onStart reads it each time the fragment starts, so a config set before
 * showing takes effect on that start. Back-key presses are forwarded to the config's optional
 * listener.
 */
package com.didi.sdk.tools.widgets.hundredfiftyeightagbrxjr

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import androidx.annotation.IntDef
import com.didi.sdk.tools.widgets.BaseDialogFragment
import com.didi.sdk.tools.widgets.R
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Base dialog fragment whose window is set up from a [DialogConfig].
 */
open class SimpleBaseDialogFragment : BaseDialogFragment() {
    /**
     * Empty builder block, so this carries every Builder default until setConfig replaces it.
     */
    private var config: DialogConfig = DialogConfig.build {}

    fun setConfig(config: DialogConfig) {
        this.config = config
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the style is in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.KfDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    // Only the key-up event is handled, so one back press calls the listener once.
                    // Returning true consumes the key and keeps the dialog open. With no listener
                    // the result is false and normal back handling follows.
                    return@setOnKeyListener config.backListener?.invoke() ?: false
                }
                return@setOnKeyListener false
            }
            val win = it.window
            win?.apply {
                val wlp = attributes
                wlp?.dimAmount = config.dimAmount
                // OR keeps the flags already set on the window; dimAmount only dims with
                // FLAG_DIM_BEHIND on.
                wlp?.let { lp -> lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND }
                // Any value other than CENTER, including BOTTOM, gets the bottom animation and
                // bottom gravity.
                wlp?.windowAnimations = if (config.dialogDirection == DialogConfig.DialogDirection.CENTER)
                    R.style.HHCommonCenterNoticeDialogAnimStyle else R.style.HHCommonBottomDialogAnimStyle
                wlp?.gravity = if (config.dialogDirection == DialogConfig.DialogDirection.CENTER)
                    Gravity.CENTER else Gravity.BOTTOM
                // Builder defaults wrap the content, so a config that never sets width and height
                // gets a window sized to its content.
                wlp?.width = config.width
                wlp?.height = config.height
                // Reassigning attributes is what pushes the edited layout params back to the
                // window.
                attributes = wlp
                // Transparent background, so only the content view's own drawing shows around it.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            it.setCanceledOnTouchOutside(config.isCanceledOnTouchOutside)
            it.setCancelable(config.isCancelable)
        }
    }

    /**
     * Private constructor, so instances come only from Builder.build.
     */
    open class DialogConfig private constructor(
        val dimAmount: Float,
        val isCanceledOnTouchOutside: Boolean,
        val isCancelable: Boolean,
        @DialogDirection val dialogDirection: Int,
        val width: Int,
        val height: Int,
        val backListener: (() -> Boolean)?
    ) {
        @MustBeDocumented
        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
        @IntDef(DialogDirection.CENTER, DialogDirection.BOTTOM)
        annotation class DialogDirection {
            companion object {

                const val BOTTOM = 1

                const val CENTER = 2
            }
        }

        class Builder {
            var dimAmount: Float = 0.4f
            var isCanceledOnTouchOutside = false
            var isCancelable = true
            var dialogDirection = DialogDirection.BOTTOM
            var width = WindowManager.LayoutParams.WRAP_CONTENT
            var height = WindowManager.LayoutParams.WRAP_CONTENT
            var backListener: (() -> Boolean)? = null

            fun build(): DialogConfig {
                return DialogConfig(
                    dimAmount, isCanceledOnTouchOutside, isCancelable,
                    dialogDirection, width, height, backListener
                )
            }
        }

        companion object {
            /**
             * Example: build { dialogDirection = CENTER } gives dim 0.4, no cancel on outside
             * touch, cancelable, wrap-content size and no back listener.
             */
            fun build(block: Builder.() -> Unit): DialogConfig {
                return Builder().apply(block).build()
            }
        }
    }
}
