/*
 * Callback contract reporting whether signing succeeded, and on which channel id.
 */
package com.didi.payment.sign.sdk.open.listener

interface SignResultListener {
    fun onSignResult(isSuccess: Boolean, channelId: Int)
}
