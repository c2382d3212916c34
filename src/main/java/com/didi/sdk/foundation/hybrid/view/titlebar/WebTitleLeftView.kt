package com.didi.sdk.foundation.hybrid.view.titlebar

import android.content.Context
import android.widget.FrameLayout

/** The left part of a web page's title bar. */
class WebTitleLeftView(context: Context) : FrameLayout(context)
