/*
 * Sends each non-empty tracking URL as a POST without common parameters, on the Schedulers
 * executor. An "st" current-time parameter is added only when the URL's host equals the ad host.
 * Responses are ignored through an empty callback adapter.
 */
package com.didi.sdk.business.core.home.util

import android.net.Uri
import android.text.TextUtils
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.TimeUtil
import kotlin.jvm.JvmStatic

/**
 * 发送广告跟踪请求，广告HOST的请求额外添加时间参数。
 */
object HomeAdTrackHelper {
    private const val RESOURCE_HOST = "adtrack.example"

    /**
     * 判断域名是不是为广告的HOST
     */
    private fun isAddTimePram(url: String): Boolean {
        val uri: Uri? = Uri.parse(url)
        // The host comparison is exact, so a subdomain such as a.adtrack.example gets no st
        // parameter.
        return uri != null && !TextUtils.isEmpty(uri.host)
                && RESOURCE_HOST == uri.host
    }

    /**
     * 发送请求
     */
    private fun doSendAdReq(reqUrl: String) {
        // Building and sending both happen inside the scheduled task, not on the caller's thread.
        Schedulers.execute {
            val builder = NetRequest.Builder()
            if (isAddTimePram(reqUrl)) {
                builder.addParam("st", TimeUtil.currentTimeMillis())
            }
            val req: NetRequest = builder.url(reqUrl).method(NetRequestType.POST).addCommonParams(false).build()
            NetEngine.getInstance().send(req, object : NetRequestCallbackAdapter<Any>() {})
        }
    }

    @JvmStatic
    fun doSendReq(tracks: ArrayList<String>?) {
        if (null == tracks || tracks.size <= 0) {
            return
        }
        // URLs are dispatched in list order, one task each, and empty entries are skipped.
        for (resUrl in tracks) {
            if (StringUtils.isEmpty(resUrl)) {
                continue
            }
            doSendAdReq(resUrl)
        }
    }
}
