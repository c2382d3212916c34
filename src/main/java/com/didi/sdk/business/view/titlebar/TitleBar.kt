package com.didi.sdk.business.view.titlebar

import android.content.Context
import android.widget.FrameLayout

/** A page's title bar. */
class TitleBar(context: Context) : FrameLayout(context)
