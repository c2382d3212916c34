/*
 * Declares wrapper interfaces, each extending IOriginEntity, for the objects WebView callbacks
 * pass in: certificate, HTTP auth and SSL prompts, console messages, file choosers, permission and
 * geolocation requests, JS dialogs, quota and safe-browsing decisions, and value callbacks.
 * Callers answer a prompt through the wrapper's own methods, and use getOriginEntity when
 * engine-specific code needs the underlying object.
 */
package com.didi.onehybrid.api.wrapper

import android.content.Intent
import android.net.Uri
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/*
 * The hybrid container's view of the android.webkit callback objects, so a page works the same
 * over any WebView engine. Each wrapper hands back the engine's own object as its origin entity.
 */

interface IOriginEntity {
    fun getOriginEntity(): Any?
}

/**
 * Client-certificate prompt: the host and port asking, the key types and issuers it accepts, then
 * proceed with a key and chain, ignore, or cancel.
 */
interface IClientCertRequest : IOriginEntity {
    fun getKeyTypes(): Array<String>?
    fun getPrincipals(): Array<Principal>?
    fun getHost(): String?
    fun getPort(): Int
    fun proceed(privateKey: PrivateKey?, chain: Array<out X509Certificate>?)
    fun ignore()
    fun cancel()
}

interface IConsoleMessage : IOriginEntity {
    /** The android.webkit.ConsoleMessage levels, by the same names. */
    enum class MessageLevel { TIP, LOG, WARNING, ERROR, DEBUG }

    fun getMessageLevel(): MessageLevel?
    fun getMessage(): String?
    fun getSourceId(): String?
    fun getLineNumber(): Int
}

interface ICustomViewCallback : IOriginEntity {
    fun onCustomViewHidden()
}

interface IFileChooserParams : IOriginEntity {
    /**
     * parseResult turns a chooser Activity's result code and data into URIs; the array and its
     * entries may be null.
     */
    fun parseResult(resultCode: Int, data: Intent?): Array<Uri?>?
    fun getMode(): Int
    fun getAcceptTypes(): Array<String?>?
    fun isCaptureEnabled(): Boolean
    fun getTitle(): CharSequence?
    fun getFilenameHint(): String?
    fun createIntent(): Intent?
}

interface IGeolocationPermissionsCallback : IOriginEntity {
    /**
     * retain asks the engine to keep this allow or deny for later requests from the same origin.
     */
    fun invoke(geolocationOrigin: String?, allow: Boolean, retain: Boolean)
}

interface IHttpAuthHandler : IOriginEntity {
    fun useHttpAuthUsernamePassword(): Boolean
    fun cancel()
    fun proceed(username: String?, password: String?)
}

interface IWebResourceError : IOriginEntity {
    fun getErrorCode(): Int
    fun getDescription(): CharSequence?
}

interface IJsResult : IOriginEntity {
    fun cancel()
    fun confirm()
}

interface IJsPromptResult : IOriginEntity {
    fun confirm(result: String?)
}

interface IPermissionRequest : IOriginEntity {
    fun getOrigin(): Uri?
    fun getResources(): Array<String?>?
    fun grant(resources: Array<String?>?)
    fun deny()
}

interface IQuotaUpdater : IOriginEntity {
    fun updateQuota(newQuota: Long)
}

/**
 * Three answers to a safe-browsing hit: show the warning page, keep loading, or go back; each
 * Boolean says whether to report it.
 */
interface ISafeBrowsingResponse : IOriginEntity {
    fun showInterstitial(allowReporting: Boolean)
    fun proceed(report: Boolean)
    fun backToSafety(report: Boolean)
}

interface ISslErrorHandler : IOriginEntity {
    fun proceed()
    fun cancel()
}

interface IValueCallback<T> : IOriginEntity {
    fun onReceiveValue(value: T)
}
