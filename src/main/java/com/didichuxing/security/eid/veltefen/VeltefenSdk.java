/*
 * Keeps one process-wide EidClient along with the scene code, host and IDs used to build it. init
 * creates the client through EidClientFactory and reports the outcome through the caller's
 * listener. It reads the static settings at that moment, so configure must run before init to take
 * effect. release clears the client, the flag and the listener, after which init builds a new
 * client.
 */
package com.didichuxing.security.eid.veltefen;

import android.content.Context;

import com.veltefen.idocr.sdk.EidClient;
import com.veltefen.idocr.sdk.EidClientFactory;
import com.veltefen.idocr.sdk.bean.VeltefenInitParams;
import com.veltefen.idocr.sdk.listener.OnEidInitListener;

public class VeltefenSdk {
    public static String sceneCode = "YOUR_SCENE_CODE";
    public static String host = "eidcloudread.veltefen.com";
    public static int appId = 52302;
    public static int productId = 9989;
    public static EidClient client;

    private static boolean initialized;
    private static OnEidInitListener listener;

    /**
     * 初始化
     */
    public static void init(Context context, OnEidInitListener listener) {
        // Creation is skipped only after a success callback; while a first init is pending the
        // flag is still false, so a repeat call creates another client.
        if (initialized && client != null) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        // The callback reads this static field, so it notifies the most recently set listener, or
        // none after release.
        VeltefenSdk.listener = listener;
        client = EidClientFactory.create(
                new VeltefenInitParams(context, sceneCode, host, productId, appId),
                new OnEidInitListener() {
                    @Override
                    public void onSuccess() {
                        initialized = true;
                        if (VeltefenSdk.listener != null) {
                            VeltefenSdk.listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        // Clearing the flag lets the next init call try creating a client again.
                        initialized = false;
                        if (VeltefenSdk.listener != null) {
                            VeltefenSdk.listener.onFailed(errorCode);
                        }
                    }
                }
        );
    }

    /**
     * 释放
     */
    public static void release() {
        initialized = false;
        listener = null;
        if (client != null) {
            client.release();
            client = null;
        }
    }

    /**
     * An already created client keeps its old settings until release and a new init.
     */
    public static void configure(String sceneCode, String host, int appId, int productId) {
        VeltefenSdk.sceneCode = sceneCode;
        VeltefenSdk.host = host;
        VeltefenSdk.appId = appId;
        VeltefenSdk.productId = productId;
    }

}
