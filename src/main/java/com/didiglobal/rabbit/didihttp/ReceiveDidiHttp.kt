/*
 * Installs, once, a hook that offers each DidiHttp request to the given Redirect and, when
 * accepted and ready, converts the request and client into a DidiHttpCall. The request is then
 * flagged as intercepted. Conversion errors are logged and reported back through
 * Redirect.onRedirectFail. Response and failure helpers log results keyed by the call hash code.
 */
package com.didiglobal.rabbit.didihttp

import com.didiglobal.rabbit.Rabbit
import com.didiglobal.rabbit.log.RabbitLog
import didihttp.DidiHttpClient
import didihttp.Request
import didihttp.Response
import didihttp.rabbit.RabbitHook
import java.util.concurrent.atomic.AtomicBoolean

//接管DiDiHttp的网络请求。
object ReceiveDidiHttp {
    internal var redirect: Redirect? = null
    /**
     * Guards against a second install; later start calls are ignored, including their redirect
     * argument.
     */
    private val started = AtomicBoolean(false)
    private const val tag = "ReceiveDidiHttp"
    fun start(redirect: Redirect){
        // compareAndSet lets only the first caller, even across threads, set redirect and register
        // the creator.
        if(started.compareAndSet(false,true)) {
            this.redirect = redirect
            RabbitHook.getInstance().setCallCreator(object : RabbitHook.CallCreator {
                override fun newCall(
                    didiClient: DidiHttpClient,
                    didiRequest: Request
                ): DidiHttpCall? {
                    // Starts empty so the failure log still has a value if hostPath throws.
                    var url1:String = ""
                    try {
                        if(!Rabbit.instance.isReady()){
                            return null
                        }
                        url1 = didiRequest.hostPath()
                        // A null redirect and a false answer both lead to null.
                        if(redirect?.shouldRedirect(didiRequest) != true) {
                            RabbitLog.i(tag,"shouldRedirect==false url=$url1")
                            return null
                        }
                        val okRequest = RequestConverter.toOkRequest(didiRequest)
                        val okClient = ClientConverter.toOKClient(didiClient)
                        val call = DidiHttpCall(okClient, didiRequest, okRequest)
                        RabbitLog.i(tag,"shouldRedirect==true call-${call.call().hashCode()} url=$url1")
                        // 标记该请求已被接管
                        val flags = didiRequest.flags()
                        // When flags is null the marking is skipped, but the call is still
                        // returned.
                        flags?.setIntercepted(true)
                        return call
                    } catch (e:Throwable){
                        RabbitLog.e(tag,"redirect fail:${e.message} url=$url1")
                            redirect?.onRedirectFail(didiRequest,e)
                        return null

                    }

                }

            })
        }


    }

    internal fun Request.onResponse(
        callHashCode:Int,
        response: Response
    ){
        val url = hostPath()
        RabbitLog.i(tag,"onResponse call-$callHashCode code=${response.code()} url=${url}")
    }

    internal fun Request.onFail(
        callHashCode:Int,
        t: Throwable
    ){
        val url = hostPath()
        RabbitLog.e(tag,"onFail call-$callHashCode message=${t.message ?: "null"} url=${url}")
    }


    private fun Request.hostPath():String{
        val mapurl = url().url()
        val scheme = mapurl.protocol
        val host = mapurl.host
        val path = mapurl.path
        return "$scheme://$host$path"

    }






}
