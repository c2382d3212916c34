package com.kf.universal.pay.sdk.method.unionpay

/**
 * Receives the raw payment result string from the UnionPay flow. It may be null, so
 * implementations must handle that case.
 */
interface IUPPayCallBack {

    /**
     * 支付结果回调
     * @param result 支付结果字符串，可能为null
     */
    fun onResult(result:String?)

}
