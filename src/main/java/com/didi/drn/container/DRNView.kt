package com.didi.drn.container

import android.view.ViewGroup
import com.didi.drn.core.container.DRNContainer

/**
 * A page that shows a DRN module: the container the runtime reports to, and the view group its
 * React surface is created in.
 */
interface DRNView : DRNContainer {
    /**
     * The group the React surface is created in.
     */
    fun getContentView(): ViewGroup
}
