package com.didi.sdk.foundation.hybrid

import android.content.Context
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.api.JumpParams

/** Opens a web page: the jump target's URL, else the link itself. */
object HybridRouter {

    @JvmStatic
    fun open(context: Context?, url: String?, target: JumpParams.Target?): Boolean {
        // A non-empty target URL wins over the link. With neither, it returns false without
        // opening anything.
        val page = target?.url?.takeIf { it.isNotEmpty() } ?: url ?: return false
        // A null context also returns false.
        return context != null && H5Navigator.getInstance().open(context, page)
    }
}
