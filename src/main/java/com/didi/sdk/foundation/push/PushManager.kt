/*
 * Brings up the push link in one pass. It stores the flavor config, initializes the client with
 * its host, and registers every listener. It then starts the link, marks push enabled and starts
 * the connection service; all registration happens before startPush.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.PushConfig as FlavorPushConfig
import android.content.Intent
import com.didi.sdk.business.api.push.DiPushManager
import com.didi.sdk.foundation.push.didi.CommonPushMsgReceiverProvider
import com.didi.sdk.foundation.push.didi.PushConnService
import com.didi.sdk.foundation.push.didi.HhCommonDiPushListenerLambda
import com.didi.sdk.foundation.push.didi.DmcDiPushListenerLambda
import com.didi.sdk.foundation.push.didi.HhDmcDiPushListenerLambda
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.push.log.PushLogger
import com.didi.sdk.push.PushClient
import com.didi.sdk.push.PushKey
import com.didi.sdk.push.PushReceiveListener
import com.didichuxing.foundation.spi.ServiceLoader

/**
 * Starts the push link: registers the common and dmc dispatchers (protobuf and JSON) and every
 * listener listed in the registry ([DiPushListener], [PushReceiveListener]) with the push client.
 */
object PushManager {

    private const val TAG = "PushManager"

    @JvmStatic
    fun init(config: FlavorPushConfig) {
        PushConfig.setFlavorPushConfig(config)
        // The app's package name serves as the push app id.
        PushSdk.appId = config.app.packageName
        val client = PushClient.getClient()
        client.init(PushClient.Option().apply { host = config.pushHost })
        CommonPushMsgReceiverProvider().let {
            // The same object is passed as both arguments, serving as key and receiver, as with
            // the service-loaded listeners below, which are registered only when they are also a
            // PushKey.
            client.registerPushReceiveListener(it, it)
            // Hands DiPushManager this dispatcher's addListener and removeListener.
            DiPushManager.getInstance().bindDispatcher(it::addListener, it::removeListener)
        }
        HhCommonDiPushListenerLambda().let {
            client.registerPushReceiveListener(it, it)
            DiPushManager.getInstance().bindDispatcher(it::addListener, it::removeListener)
        }
        DmcDiPushListenerLambda().let { client.registerPushReceiveListener(it, it) }
        HhDmcDiPushListenerLambda().let { client.registerPushReceiveListener(it, it) }
        // Every DiPushListener registered for ServiceLoader is added; a PushReceiveListener found
        // there is skipped unless it also implements PushKey.
        ServiceLoader.load(DiPushListener::class.java).forEach { client.registerPushReceiveListener(it, it) }
        ServiceLoader.load(PushReceiveListener::class.java).forEach {
            if (it is PushKey) client.registerPushReceiveListener(it, it)
        }
        client.startPush()
        PushSdk.isEnabled = true
        // The connection service starts last, after the enabled flag is set.
        config.app.startService(Intent(config.app, PushConnService::class.java))
        PushLogger.i(TAG, "push started, host ${config.pushHost}")
    }

    /**
     * Copies into a mutable map, so the flavor config never changes the caller's map.
     */
    @JvmStatic
    fun resolvePushIdUploadParams(map: Map<String, Any?>): Map<String, Any?> =
        PushFlavorConfig.resolvePushIdUploadParams(map.toMutableMap())
}
