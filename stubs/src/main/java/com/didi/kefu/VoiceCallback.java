// Stand-in for the customer-service SDK's voice message callback (no registry serves the SDK).
package com.didi.kefu;

import org.json.JSONObject;

public interface VoiceCallback {
    void onVoiceUploadFinish(JSONObject result);

    void onVoiceLocalFinish(JSONObject result);

    void onError(String err);
}
