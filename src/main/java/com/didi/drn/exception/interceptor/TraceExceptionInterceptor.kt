/*
 * Logs an exception passing through the interceptor chain, reads page info from the container and
 * sorts the exception into a crash type, reporting it only while the application is not ready. For
 * fatal errors it marks the container as errored (-1), passes a failed LoadResult to the
 * container's delegate, and may finish the hosting DRNActivity. It returns Response(false) to stop
 * the chain when the container was already errored, the business downgrades or delegate handling
 * throws; otherwise it hands the request to the next interceptor.
 */
package com.didi.drn.exception.interceptor

import com.didi.drn.DRNApplicationHolder
import com.didi.drn.business.delegate.BizProcessResponse
import com.didi.drn.business.delegate.LoadResult
import com.didi.drn.container.DRNActivity
import com.didi.drn.exception.DRNNetWorkException
import com.didi.drn.exception.DRNTimeOutException
import com.didi.drn.util.Const
import com.didi.drn.util.ExceptionReporter
import com.didi.drn.util.Logger
import com.didi.drn.util.interceptor.Interceptor2 as Interceptor
import com.didi.drn.util.interceptor.Response
import com.facebook.react.common.JavascriptException
import org.json.JSONObject

/**
 * Description:收集并上报异常
 */
class TraceExceptionInterceptor : ExceptionInterceptor {

    private val TAG = "TraceException"

    override fun intercept(chain: Interceptor.Chain<Boolean, ExceptionRequest>): Response<Boolean> {
        val exceptionRequest = chain.request()
        Logger.log(TAG, "Error Message: ${exceptionRequest.value.exception.message}")

        // A missing container gives "" for all three values, and so does a missing key, since
        // optString returns "" for it.
        val url = exceptionRequest.value.container?.acquirePageInfo()
                ?.optString("url") ?: ""
        val moduleName = exceptionRequest.value.container?.acquirePageInfo()
                ?.optString("moduleName") ?: ""
        val bundleVersion = exceptionRequest.value.container?.acquirePageInfo()
                ?.optString("businessVersion") ?: ""

        var nativeCrashType: String? = null

        // Only JavascriptException counts as "js"; every other exception is "native". For JS
        // errors the native type comes from the error JSON's "name" and stays null when errorJson
        // is null.
        val atomicCrashType = when (exceptionRequest.value.exception) {
            is JavascriptException -> {
                //JS异常
                nativeCrashType = exceptionRequest.value.errorJson?.optString("name")
                "js"
            }
            is DRNNetWorkException -> {
                //DRN加载错误
                nativeCrashType = "DRN_NET_ERROR"
                "native"
            }
            is DRNTimeOutException -> {
                //渲染超时
                nativeCrashType = "DRN_NATIVE_ERROR_RENDER_TIMEOUT"
                "native"
            }
            else -> {
                nativeCrashType = "DRN_NATIVE_OTHER_ERROR"
                "native"
            }
        }

        // Added before reporting so the reported error JSON carries the page URL.
        exceptionRequest.value.errorJson?.put("originUrl", url)

        if (!DRNApplicationHolder.isApplicationReady()) {
            val rmInstanceState = exceptionRequest.value.container
            val extInfo = JSONObject()
            // Holds the engine state's enum name, or -1 when the container or its state is absent.
            extInfo.put("engine_state", (rmInstanceState?.getCurEngineState()?.name ?: -1))
            extInfo.put("is_reload", if (rmInstanceState?.reloadState?:false){1}else{0})
            // An absent "isFatal" is treated as a soft error.
            extInfo.put("error_level", if (exceptionRequest.value.errorJson?.optBoolean(Const.CONST_IS_FATAL)?:false){"fatal"}else{"soft"})

            ExceptionReporter.report(
                moduleName,
                moduleName, bundleVersion, exceptionRequest.value.exception.message,
                nativeCrashType, exceptionRequest.value.errorJson?.toString(), atomicCrashType, extInfo.toString(),
                exceptionRequest.value.errorJson?.toString() ?: ""
            )
        }

        //判断容器是否已是错误状态（-1），避免重复处理
        if (exceptionRequest.value.errorJson?.optBoolean(Const.CONST_IS_FATAL) == true) {
            val checkState = exceptionRequest.value.container?.getContainerState()
            // -1 means an earlier fatal error already handled this container, so the error is
            // neither passed to the business again nor sent down the chain.
            if (checkState == -1) {
                Logger.log(TAG, "container is already error, not show error view !!!")
                return Response(false)
            } else {
                try {
                    //回调给业务处理
                    var bizResponse: BizProcessResponse? = null
                    // The container goes to -1 only when a delegate exists; without one
                    // bizResponse stays null and the request falls through to proceed.
                    exceptionRequest.value.container?.run {
                        this.getDelegate()?.run {
                            exceptionRequest.value.container?.setContainerState(-1)
                            Logger.log(TAG, "callback to biz ,container is error !!!")
                            bizResponse = this.processBiz(
                                LoadResult()
                                    .setSuccess(false)
                                    .setErrorCode(nativeCrashType)
                                    .setErrorMsg(exceptionRequest.value.exception.message)
                                    .setUrl(url)
                            )

                            Logger.log(TAG, "callback to biz ,bizResponse=$bizResponse")
                        }
                    }

                    // Only a downgrade response ends the chain here; a response without downgrade
                    // falls through to proceed, and the activity is finished only when the current
                    // context is a DRNActivity.
                    if (bizResponse != null && (bizResponse?.isBizDownGrade)!!) {
                        if (bizResponse?.isFinishCurrentDRNContainer!!) {
                            if (exceptionRequest.value.container?.getCurrentContext() is DRNActivity) {
                                Logger.log(TAG, "container is error and cur is activity ,auto finish !!!")
                                (exceptionRequest.value.container?.getCurrentContext() as DRNActivity).finish()
                            }
                        }
                        return Response(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception thrown during delegate handling also ends the chain, and the
                    // container may already be set to -1.
                    return Response(false)
                }
            }
        }
        // Non-fatal errors, and fatal ones the business did not downgrade, continue to the next
        // interceptor.
        return chain.proceed(exceptionRequest)
    }

}
