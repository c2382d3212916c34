/*
 * View helper: a null view is never recyclable, and neither is one still attached to a parent.
 */
package com.didi.onehybrid.util

import android.view.View

object ViewUtils {
    /** 不在任何父布局里的 View 才能回收复用 */
    @JvmStatic
    fun isRecyclable(view: View?): Boolean = view != null && view.parent == null
}
