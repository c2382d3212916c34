/*
 * Builds and sends three passport network requests, each inside a task handed to
 * Schedulers.execute, and passes the caller's NetRequestCallback to NetClient to receive the
 * result. The ID-card status check and the ticket login are marked as not needing a token. The
 * company switch attaches the current token from BusinessEnv. City and location values come from
 * CityLocationProvider when the task runs.
 */
package com.didi.sdk.foundation.passport.api

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.passport.model.ChildCompanyResponse
import com.didi.sdk.foundation.passport.model.LoginResponse
import com.didi.sdk.foundation.passport.model.NCheckIdStatusResponse
import com.didi.sdk.tools.utils.Schedulers

class LoginRelativeBiz {

    companion object {
        const val ERRNO_JUMP_WEB = 2172
    }

    fun doCheckIdCardStatus(token: String, callback: NetRequestCallback<NCheckIdStatusResponse>?) {
        // Building and sending happen in the scheduled task, so this method may return before the
        // request is built or sent.
        Schedulers.execute {
            val request = NetRequest.Builder()
                    .setPath("dCheckIdCardStatus/index")
                    .setNeedToken(false)
                    .addParam("token", token)
                    .build()
            NetClient.getInstance().send(request, callback)
        }
    }

    fun doLoginByTicket(ticket: String?, idCardNo: String?, callback: NetRequestCallback<LoginResponse>?) {
        Schedulers.execute {
            val request = NetRequest.Builder()
                    .setPath("dLogin/index")
                    .setNeedToken(false)
                    .addParam("token", ticket ?: "")
                    .addParam("id_card_no", idCardNo ?: "")
                    .addParam("city_id", CityLocationProvider.get().getCityId())
                    .build()
            NetClient.getInstance().send(request, callback)
        }
    }

    /**
     * 切换公司
     * 用于子公司切换
     */
    fun dChangeTicket(companyId: String?, productType: Int, callback: NetRequestCallback<ChildCompanyResponse>?) {
        Schedulers.execute {
            // Unlike the two login requests, this one carries the current token from BusinessEnv
            // and leaves the need-token flag at its builder default.
            val request = NetRequest.Builder()
                    .setToken(BusinessEnv.get().getToken())
                    .setPath("dChangeTicket")
                    .addParam("sub_company_id", companyId ?: "")
                    .addParam("product_type", productType)
                    .addParam("lat", CityLocationProvider.get().getLat())
                    .addParam("lng", CityLocationProvider.get().getLng())
                    .build()
            NetClient.getInstance().send(request, callback)
        }
    }
}
