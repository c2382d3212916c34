package com.didi.sdk.keyreport.permission

import android.view.ViewGroup

/**
 * Holds the decor view the report flow's permission banner is added to, so that hiding it
 * removes the banner from the same view.
 */
open class PermissionDescHost {
    var decorView: ViewGroup? = null
}
