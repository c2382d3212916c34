/*
 * Starts a transparent activity carrying the UnionPay order info taken from the prepay data. It
 * then maps the activity's string result onto the shared payment callback. dopay registers
 * upCallback first and only then launches the activity.
 */
package com.kf.universal.pay.sdk.method.unionpay

import android.content.Context
import android.content.Intent
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo

class UnionPayMethod<T : PrepayInfo>(context: Context) : PayMethod(context) {

    private val upCallback = object : IUPPayCallBack {
        override fun onResult(result: String?) {
            // 取消回调错误码1，其余非成功结果（含null）回调错误码5
            when (result) {
                "success" -> mCallBack?.onSuccess()
                "cancel" -> mCallBack?.onFail(1, "")
                else -> mCallBack?.onFail(5, "")
            }
        }
    }


    override fun <T> checkPaySupport(payParam: T): Boolean {
        return true
    }

    override fun getChannelID(): Int {
        return 0
    }

    override fun <T> checkDataValid(payParam: T): Boolean {
        return true
    }

    override fun getRequestCodeForSign(): Int {
        return 209
    }

    override fun dopay(payParam: PrepayInfo) {
        // Registered before startActivity so upCallback is in place before the activity can report
        // a result.
        UnionPayTransparentActivity.setCallback(upCallback)
        // The safe call yields null when unionPayParams is null, and that null is still put under
        // "orderInfo".
        val orderInfo = payParam.unionPayParams?.orderInfo
        mContext.startActivity(Intent(mContext, UnionPayTransparentActivity::class.java).apply {
            putExtra("orderInfo", orderInfo)
        })
    }

}
