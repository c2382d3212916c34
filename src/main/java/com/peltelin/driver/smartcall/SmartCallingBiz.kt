/*
 * Reports a call's status to the server. uploadCallStatus hands the work to Schedulers.execute,
 * and that task builds a dUploadCallStatus request on the business host carrying order id, phone
 * id, phone type and status. The request goes out through NetClient with the caller's callback.
 * The class keeps no state, and every member lives in the companion object.
 */
package com.peltelin.driver.smartcall

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetClient as NetRequestManager
import com.didi.sdk.tools.utils.Schedulers

class SmartCallingBiz {

    //接口相关
    companion object {
        /**
         * 上报通话状态
         */
        @JvmStatic
        fun uploadCallStatus(phoneId: String?, phoneType: Int?, status: Int?,oid:String?,callback: NetRequestCallback<BaseNetResponse>?) {
            //这里上报通话状态到服务端
            Schedulers.execute {
                // The argument order changes here: oid moves to the first position in
                // sendUploadRequest.
                sendUploadRequest(oid,phoneId,phoneType,status,callback)
            }
        }

        /**
         * 上报通话状态，同上
         */
        private fun sendUploadRequest(oid:String?,phoneId: String?, phoneType: Int?, status: Int?,callback: NetRequestCallback<BaseNetResponse>?) {
            // Any of these values may be null, and the no-permission path passes a null callback.
            val builder = NetRequest.Builder()
                    .url(BusinessEnv.getInstance().getHost())//Host
                    .path("dUploadCallStatus")
                    .addParam("oid",oid)
                    .addParam("phone_id", phoneId)
                    .addParam("phone_type", phoneType)
                    .addParam("status", status)
                    .build()

            // Nothing is returned to uploadCallStatus's caller, so the outcome reaches only the
            // given callback.
            NetRequestManager.getInstance().request(builder,callback)
        }
    }


}
