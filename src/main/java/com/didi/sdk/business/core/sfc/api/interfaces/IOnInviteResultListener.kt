/*
 * Invite result callbacks with empty defaults; override only those needed.
 */
package com.didi.sdk.business.core.sfc.api.interfaces

interface IOnInviteResultListener {
    fun onInviteFinish(){}

    fun onInviteError(){}
}
