package com.didi.sdk.business.core.home.component.widgets.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The layer behind the home start-off button where its animation plays. */
class HomeStartOffAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
