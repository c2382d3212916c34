/*
 * Runs a monthly-pay payment by parsing the prepay info's monthPayParams JSON, building pay params
 * from its fields plus the request token, and handing them to the Hebe pay client. Its callback
 * maps success, failure and cancel onto mCallBack and dispatchResult; a failure reaches mCallBack
 * as a cancel posted to the main thread.
 */
package com.kf.universal.pay.sdk.method.finmonthpay

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.didi.sdk.util.ToastHelper
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo
import com.kf.universal.pay.sdk.model.ThirdPayResult
import com.xiaojukeji.finance.hebe.HebePayClient
import com.xiaojukeji.finance.hebe.HebePayKfParams
import com.xiaojukeji.finance.hebe.IHebeCallBack
import org.json.JSONException
import org.json.JSONObject

class MonthPayMethod(private val context: Context) : PayMethod(context) {

    override fun <T> checkDataValid(payParam: T) = true

    override fun getChannelId() = 0

    override fun getRequestCode() = 308

    override fun <T> checkPaySupport(payParam: T) = true

    override fun dopay(payParam: PrepayInfo) {
        val jsonObject: JSONObject
        try {
            // A null or malformed monthPayParams makes payment abort without
            // any callback.
            jsonObject = JSONObject(payParam.monthPayParams?.toJson() ?: return)
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        }

        // The opt getters fall back to defaults for missing keys instead of throwing, so only
        // unparsable JSON stops the payment.
        val orderId = jsonObject.optString("orderId")
        val bizInfo = jsonObject.optString("bizInfo")
        val amount = jsonObject.optLong("actualAmount")
        val contractInfo = jsonObject.optString("contractInfo")
        // A null requestInfo passes a null token to the builder.
        val token = requestInfo?.token
        val builder = HebePayKfParams.Builder(token, orderId, bizInfo, amount)
        builder.setUtmSource("pigApp")
        builder.setUtmMedium("pigPay")
        builder.setUtmCampaign("checkstand")
        builder.setUtmContent("addNewCard")
        builder.setChannelId("YOUR_CHANNEL_ID")
        builder.setContractInfo(contractInfo)
        // context must be an Activity here; any other Context makes the cast throw
        // ClassCastException.
        HebePayClient.getInstance().pay(context as Activity, builder.build(), object : IHebeCallBack.PayCallBack{
            override fun onSuccess() {
                mCallBack?.onSuccess()
                dispatchResult(ThirdPayResult.PAY_SUCCESS)
            }

            override fun onFail(vararg result: String) {
                // The posted onCancel runs on a later main-loop pass, so when this runs on the
                // main thread PAY_FAIL is dispatched before mCallBack hears of the failure.
                postCancel()
                dispatchResult(ThirdPayResult.PAY_FAIL)
                // Only the first failure message is toasted, and only when one is given.
                if (result.isNotEmpty()) {
                    ToastHelper.showShort(context, result[0])
                }
            }

            override fun onCancel() {
                dispatchResult(ThirdPayResult.PAY_CANCEL)
            }
        })
    }

    // Notifies the callback on the main thread
    private fun postCancel() {
        Handler(Looper.getMainLooper()).post {
            mCallBack?.onCancel()
        }
    }

}
