package com.didi.sdk.tools.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * The app's button: a clickable [KfTextView].
 */
open class KfButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : KfTextView(context, attrs, defStyleAttr)
