/*
 * Month-pay signing channel built on the Hebe free-password flow. Creating an instance writes 408
 * into BasePayImpl's shared channel id, and the companion accessors read and write that same
 * field. sign stores the callback, sets needPoll and opens the Hebe page; a success result goes
 * through resumeSign to notifySignSuccess. The next onActivityResume clears needPoll and starts
 * polling, so polling runs at most once per sign call.
 */
package com.didi.payment.sign.sdk.sign.monthpay

import android.app.Activity
import android.content.Context
import com.didi.payment.sign.sdk.open.listener.SignCallback
import com.didi.payment.sign.sdk.open.param.SignParam
import com.didi.payment.sign.sdk.sign.BasePayImpl
import com.didi.payment.sign.sdk.sign.ISignChannel
import com.xiaojukeji.finance.hebe.HebeManager
import com.xiaojukeji.finance.hebe.IHebeCallBack

/**
 * 月付实现类
 */
class MonthPayImpl(context: Context?) : BasePayImpl(context), ISignChannel {
    /**
     * Set only by sign and cleared by the first onActivityResume after it.
     */
    private var needPoll = false

    companion object {
        @JvmStatic
        fun setState(state: Int) {
            // channelId lives on BasePayImpl, not on the instance, so every instance sees the last
            // value written.
            BasePayImpl.channelId = state
        }

        @JvmStatic
        fun getState(): Int {
            return BasePayImpl.channelId
        }

        @JvmStatic
        fun resumeSign(instance: MonthPayImpl) {
            instance.notifySignSuccess()
        }
    }


    init {
        setState(408)
    }

    override fun sign(param: SignParam, callback: SignCallback) {
        this.callback = callback
        needPoll = true
        HebeManager.getInstance().apply {
            openFreePwd(context as Activity, object :
                IHebeCallBack.FreePwdCallBack {
                override fun onCancel() {
                }

                override fun onSuccess() {
                   resumeSign(this@MonthPayImpl)
                }

                override fun onFailure() {

                }
            })
        }
    }

    override fun onActivityResume() {
        if (needPoll) {
            needPoll = false
            startPolling()
        }
    }

    override fun onActivityResult(resultCode: Int) {

    }

    /**
     * Reports the channel as available on every call.
     */
    override fun isInstalled(): Boolean {
        return true
    }
}
