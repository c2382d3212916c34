/*
 * Converts a configured DidiHttpClient into an OkHttpClient by copying only the settings whose
 * keys appear in its builderFields map onto a builder from Rabbit, then returning the built client
 * after Rabbit's parseClient. Interceptors go through filterToOkInterceptors, which maps each
 * didihttp interceptor to an okhttp interceptor class and instantiates it. The classes of Rabbit's
 * global interceptors are read from its config on the first conversion and cached in rabbitGlobal
 * for every later call.
 */
package com.didiglobal.rabbit.didihttp

import com.didiglobal.rabbit.Rabbit
import com.didiglobal.rabbit.log.RabbitLog
import didihttp.DidiHttpClient
import didihttp.rabbit.EmptyOkInterceptor
import java.util.concurrent.TimeUnit
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/*
 *  实现DIDIHttp.Client -> OkHttpClient
 */
object GetOkHttpClient {

    /**
     * Stays null until the first filterToOkInterceptors call and is never reloaded, so later
     * config changes are not seen.
     */
    private var rabbitGlobal: List<Class<out Interceptor>>? = null

    private var tag = "CacheOkHttpClient"

    /* 不支持不能构建错误的字段 */
    private val unsupportedFields = setOf(
        "cache",
        "authenticator",
        "proxyAuthenticator",
        "connectionSpecs"
    )

    /**
     * Settings without a key in builderFields are left at whatever originClientBuilder already
     * holds.
     */
    fun DidiHttpClient.toOKClient(): OkHttpClient {
        // This check runs before the builder is touched; keys {"connectTimeout", "cache"} throw on
        // "cache" with nothing built.
        for (name in builderFields.keys) {
            if (unsupportedFields.contains(name))
                throw Exception("unsupportedFields,name=$name")
        }

        // Application interceptors are added before network ones, each list keeping the didihttp
        // order.
        val interceptors = interceptors().filterToOkInterceptors()

        val networkInterceptors = networkInterceptors().filterToOkInterceptors()

        val b = Rabbit.instance.originClientBuilder()

        interceptors.forEach { b.addInterceptor(it) }

        networkInterceptors.forEach { b.addNetworkInterceptor(it) }

        if (builderFields.containsKey("connectTimeout"))
            b.connectTimeout(
                /* timeout = */ connectTimeoutMillis(),
                /* unit = */ TimeUnit.MILLISECONDS
            )

        if (builderFields.containsKey("readTimeout"))
            b.readTimeout(
                /* timeout = */ readTimeoutMillis(),
                /* unit = */ TimeUnit.MILLISECONDS
            )

        if (builderFields.containsKey("writeTimeout"))
            b.writeTimeout(
                /* timeout = */ writeTimeoutMillis(),
                /* unit = */ TimeUnit.MILLISECONDS
            )

        if (builderFields.containsKey("pingInterval"))
            b.pingInterval(
                /* interval = */ pingIntervalMillis(),
                /* unit = */ TimeUnit.MILLISECONDS
            )

        if (builderFields.containsKey("proxy"))
            b.proxy(proxy())

        if (builderFields.containsKey("proxySelector"))
            b.proxySelector(proxySelector())

        if (builderFields.containsKey("cookieJar"))
            b.cookieJar(cookieJar().toOkClient())

        if (builderFields.containsKey("socketFactory"))
            b.socketFactory(socketFactory())

        // The SSL factory is applied only when both keys exist, because okhttp takes it together
        // with a trust manager.
        if (builderFields.containsKey("sslSocketFactory")
            && builderFields.containsKey("trustManager")
        ) {
            // Read straight from the map; a value that is not an X509TrustManager fails this cast
            // with ClassCastException.
            val trustManager = builderFields["trustManager"] as X509TrustManager
            b.sslSocketFactory(
                /* sslSocketFactory = */ sslSocketFactory(),
                /* trustManager = */ trustManager
            )
        }

        if (builderFields.containsKey("hostnameVerifier"))
            b.hostnameVerifier(hostnameVerifier())

        if (builderFields.containsKey("certificatePinner"))
            b.certificatePinner(certificatePinner().toOKPinner())

        if (builderFields.containsKey("followSslRedirects"))
            b.followSslRedirects(followSslRedirects())

        if (builderFields.containsKey("followRedirects"))
            b.followRedirects(followRedirects())

        if (builderFields.containsKey("retryOnConnectionFailure"))
            b.retryOnConnectionFailure(retryOnConnectionFailure())

        if (builderFields.containsKey("protocols"))
            // Each didihttp protocol is mapped one-to-one, so list order is kept.
            b.protocols(protocols().map { it.toOCClient() }.toList())

        return Rabbit.instance.parseClient(b.build())
    }

    /*
     * Converts to okhttp interceptors, skipping the classes already registered
     * globally through appInterceptors and appNetInterceptors
     */
    private fun List<didihttp.Interceptor>.filterToOkInterceptors(): List<okhttp3.Interceptor> {

        // Only the classes are kept, so matching below compares types and not interceptor
        // instances.
        if (rabbitGlobal == null) {
            rabbitGlobal = Rabbit.instance.config
                .loaderInterceptor.run {
                    val tmp = ArrayList<okhttp3.Interceptor>()
                    tmp.addAll(appInterceptors())
                    tmp.addAll(appNetInterceptors())
                    tmp.map { it.javaClass }.toList()
                }
        }

        val ret = ArrayList<okhttp3.Interceptor>()
        this.forEach {
            var name = it::class.java.name
            // For this one class the instance's toString is logged instead of the class name.
            if (name == "com.didichuxing.foundation.net.rpc.http.OkHttpRpc\$OkHttpRpcInterceptor") {
                name = it.toString()
            }
            // An interceptor with no mapped okhttp class aborts the whole conversion.
            val okInterceptorClazz = it.okInterceptorClass()
                ?: throw Exception("okInterceptor null,name=$name")

            // Example: inputs A, B, C mapping to a global class, EmptyOkInterceptor and class X
            // give [new X], with three log lines.
            val msg = when {
                rabbitGlobal!!.contains(okInterceptorClazz) -> {
                    "$name okInterceptor: global"
                }
                okInterceptorClazz.name == EmptyOkInterceptor::class.java.name -> {
                    "$name okInterceptor: empty"
                }
                else -> {
                    val text = "$name okInterceptor: ${okInterceptorClazz.name}"
                    // newInstance builds a fresh object through the no-arg constructor; the
                    // didihttp interceptor object itself is not reused.
                    ret.add(okInterceptorClazz.newInstance())
                    text
                }
            }
            // Every input interceptor is logged, whether added or skipped.
            RabbitLog.log(tag, msg)
        }

        return ret
    }

}
