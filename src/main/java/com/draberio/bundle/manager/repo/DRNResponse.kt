/*
 * code starts at -1, so an envelope whose code is never set does not read as success.
 */
package com.draberio.bundle.manager.repo

import com.draberio.bundle.manager.model.SingleBundle

/** The bundle service's envelope: code 0 means success. */
class DRNResponse<T> {
    var code: Int = -1
    var message: String? = null
    var data: T? = null

    override fun toString() = "DRNResponse(code=$code, message=$message)"
}

typealias SingleQueryResponse = DRNResponse<SingleBundle>
