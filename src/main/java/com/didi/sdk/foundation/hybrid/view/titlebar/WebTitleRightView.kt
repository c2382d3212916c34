package com.didi.sdk.foundation.hybrid.view.titlebar

import android.content.Context
import android.widget.FrameLayout

/** The right part of a web page's title bar. */
class WebTitleRightView(context: Context) : FrameLayout(context)
