/*
 * Turns voice results into calls to the page's JavaScript bridge callback. Each result is wrapped
 * in an object that names its handler, and the page's WebView runs it as a javascript: URL.
 */
package com.didi.sdk.foundation.hybrid.customer;

import com.didi.sdk.foundation.hybrid.view.HybridContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class VoiceJsCallback implements HybridHandler.Callback2 {
    static final String CALLBACK_SCRIPT = "window.didi.bridge._callback";
    final HybridContext hybrid;

    public VoiceJsCallback(HybridContext hybrid) {
        this.hybrid = hybrid;
    }

    @Override
    public void onVoiceUploadFinish(JSONObject data) {
        Map<String, String> keyValues = new HashMap<>();
        // The data goes in as a string, not a nested object. For example, {"a":1} becomes
        // {"data":"{\"a\":1}","handlerName":"voiceUploadFinish"}.
        keyValues.put("data", data.toString());
        keyValues.put("handlerName", "voiceUploadFinish");
        callJs(CALLBACK_SCRIPT, new JSONObject(keyValues));
    }

    @Override
    public void onVoiceLocalFinish(JSONObject data) {
        Map<String, String> keyValues = new HashMap<>();
        keyValues.put("data", data.toString());
        keyValues.put("handlerName", "voiceLocalFinish");
        callJs(CALLBACK_SCRIPT, new JSONObject(keyValues));
    }

    @Override
    public void onError(String err) {

    }

    /**
     * This builds "javascript:window.didi.bridge._callback({...});" with the params inlined as
     * JSON. A null params value gives a call with no arguments.
     */
    private void callJs(String js, JSONObject params) {
        if (params == null) {
            hybrid.getWebView().getJavascriptBridge().executeJs("javascript:"
                    + js + "();");
        } else {
            hybrid.getWebView().getJavascriptBridge().executeJs("javascript:"
                    + js + "(" + params + ");");
        }
    }
}
