/*
 * Adapts a platform web permission request to the library's interface, passing queries and grant
 * or deny decisions straight through.
 */
package com.didi.onehybrid.android.wrapper

import android.net.Uri
import android.webkit.PermissionRequest
import com.didi.onehybrid.api.wrapper.IPermissionRequest

class PermissionRequestImpl(val origin: PermissionRequest?) : IPermissionRequest {

    override fun getOrigin(): Uri? {
        return origin?.origin
    }

    /**
     * Yields null, not an empty array, when no request is wrapped.
     */
    override fun getResources(): Array<String?>? {
        return origin?.resources
    }

    override fun grant(resources: Array<String?>?) {
        origin?.grant(resources)
    }

    override fun deny() {
        origin?.deny()
    }

    override fun getOriginEntity(): Any? {
        return origin
    }
}
