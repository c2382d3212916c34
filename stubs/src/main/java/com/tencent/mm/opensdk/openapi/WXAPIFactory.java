/*
 * Stand-in for the WeChat open SDK: makes the client API. No WeChat app exists on this host, so
 * the client reports it not installed (API level 0) unless a test sets WeChat present; requests
 * are only recorded, and nothing is paid.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    /** WeChat app presence and its API level, as a test sets them. */
    public static boolean installed;
    public static int supportApi;
    /** Requests sent to WeChat, in order. */
    public static final List<BaseReq> sent = new ArrayList<>();

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private String registered;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return installed;
            }

            @Override
            public void unregisterApp() {
                registered = null;
            }

            @Override
            public int getWXAppSupportAPI() {
                return installed ? supportApi : 0;
            }

            @Override
            public boolean isWXAppInstalled() {
                return installed;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!installed || registered == null) {
                    return false;
                }
                sent.add(req);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (extras == null || !extras.containsKey("_wxapi_baseresp_errcode")) {
                    return false;
                }
                // Always a plain BaseResp to onResp; the WeChat SDK builds the type its command
                // names and may call onReq.
                BaseResp resp = new BaseResp();
                resp.fromBundle(extras);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
