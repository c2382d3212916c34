/*
 * A Kotlin function object that callers can hold as () -> ISignApi; each invocation returns
 * whatever SignApiFactory gives at that moment.
 */
package com.didi.payment.sign.sdk.sign

import com.didi.payment.sign.sdk.open.ISignApi
import com.didi.payment.sign.sdk.open.SignApiFactory

/**
 * Each invoke asks SignApiFactory for the sign API instead of caching one.
 */
internal object SignApiLambda : () -> ISignApi {
    override fun invoke(): ISignApi {
        return SignApiFactory.getSignApi()
    }
}
