package com.didi.sdk.business.view.tools

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The fee line of the sliding button; its text scrolls vertically when it changes. */
class VerticalScrollingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
