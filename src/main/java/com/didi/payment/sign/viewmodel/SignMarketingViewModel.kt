/*
 * Wraps the marketing RPC call for two kinds of request, each tagging the caller's parameter map
 * with an event and a location before sending it. Both requests go through the same lazily built
 * service and share one Gson instance that parses the string reply into a typed response. A reply
 * counts as usable only when it parses and its errNo is 0.
 */
package com.didi.payment.sign.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.didi.payment.sign.server.SignMarketingService
import com.didi.payment.sign.server.bean.SignMarketingResponse
import com.didi.payment.sign.server.bean.SignSucDialogResponse
import com.didi.payment.sign.utils.LogUtil
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.RpcServiceFactory
import com.google.gson.Gson

import java.io.IOException

class SignMarketingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built on first use, so the factory runs only once a request is made.
     */
    private val mService : SignMarketingService by lazy {
        RpcServiceFactory(getApplication<Application>()).newRpcService(SignMarketingService::class.java, "" +
                "https://common.payment.example"
        )
    }
    private val mGson : Gson by lazy { Gson() }


    fun requestSignMarketingInfo(requestParams : HashMap<String, Any?>?, location : String, callback: (SignMarketingResponse?) -> Unit){
        // A null map skips the request and the callback is never called; otherwise the caller's
        // map is changed in place with the added keys.
        requestParams?.also {
            it.put("event", "show_content")
            it.put("location",location)
            mService.getSignMarketingData(it, object: RpcService.Callback<String> {
                override fun onSuccess(o: String) {
                    try {
                        val response = mGson.fromJson<SignMarketingResponse>(o, SignMarketingResponse::class.java)
                        // A bad errNo, a parse exception or a transport failure each report null
                        // to the caller.
                        if(response != null && response?.errNo == 0){
                            callback(response)
                        }else{
                            callback(null)
                        }
                    }catch (e : Exception){
                        e.printStackTrace()
                        callback(null)
                    }
                }

                override fun onFailure(e: IOException) {
                    callback(null)
                }

            })
        }
    }

    fun requestSignSuccessDialog(requestParams : HashMap<String, Any?>?, callback: (SignSucDialogResponse) -> Unit) {
        requestParams?.also {
            it.put("event", "sign_result")
            it.put("location", "payment")
            mService.getSignMarketingData(it, object: RpcService.Callback<String> {
                override fun onSuccess(o: String) {
                    LogUtil.d("SignListActivity", "requestSignSuccessDialog suc")
                        try {
                            val response = mGson.fromJson<SignSucDialogResponse>(o, SignSucDialogResponse::class.java)
                            // This callback fires only for a parsed reply with errNo 0; errors and
                            // failures produce no call.
                            if(response != null && response?.errNo == 0){
                                callback(response)
                            }
                        }catch (e : Exception){
                            e.printStackTrace()
                        }
                }

                override fun onFailure(e: IOException) {
                }
            })
        }
    }

}
