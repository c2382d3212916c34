/*
 * Provides a balance payment method whose checks always pass and whose payment reports success at
 * once through mCallBack, with no external call and no result dispatch.
 */
package com.kf.universal.pay.sdk.method.balance

import android.content.Context
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo

class BalanceMethod(context: Context) : PayMethod(context) {

    override fun <T> checkDataValid(payParam: T) = true

    override fun getChannelId() = 0

    override fun getRequestCode() = 126

    override fun <T> checkPaySupport(payParam: T) = true

    override fun dopay(payParam: PrepayInfo?) {
        mCallBack?.onSuccess()
    }

}
