package com.didi.sdk.tools.widgets.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager

/** The lists' vertical layout manager, as the business modules name it. */
typealias KfLinearLayoutManager = LinearLayoutManager
