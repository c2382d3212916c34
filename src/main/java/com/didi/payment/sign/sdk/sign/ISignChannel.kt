package com.didi.payment.sign.sdk.sign

import com.didi.payment.sign.sdk.open.listener.SignCallback
import com.didi.payment.sign.sdk.open.param.SignParam

/** A sign channel run by an outside SDK (month pay). */
interface ISignChannel {
    fun sign(param: SignParam, callback: SignCallback)

    fun onActivityResume()

    /**
     * Only the result code reaches the channel, not the returned Intent data.
     */
    fun onActivityResult(resultCode: Int)

    fun isInstalled(): Boolean
}
