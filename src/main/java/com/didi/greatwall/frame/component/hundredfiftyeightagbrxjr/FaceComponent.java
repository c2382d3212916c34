/*
 * Builds the parameter bundle and the extras map for the component registered as a ComponentBridge
 * under the alias FACE. buildParams copies sessionId and cards from the nested keyFACE bundle and
 * token, bizCode and debug values from the top level, then adds device facts as a JSON string.
 * buildExtras wraps cardId and userName as JSON under data.
 */
package com.didi.greatwall.frame.component.hundredfiftyeightagbrxjr;

import android.os.Bundle;

import com.didi.greatwall.frame.component.bridge.ComponentBridge;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.foundation.service.annotation.FoundationService;
import com.didichuxing.security.safecollector.DeviceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸
 *
 */
@FoundationService(
    alias = FaceComponent.COMPONENT_NAME,
    value = ComponentBridge.class
)
public class FaceComponent implements ComponentBridge {

    public static final String COMPONENT_NAME = "FACE";

    @Override
    public Bundle buildParams(Bundle bundle) {
        Bundle dataBundle = new Bundle();

        // The nested keyFACE bundle has to be present, because sessionId is read from it with no
        // null check.
        Bundle faceKey = bundle.getBundle("keyFACE");
        dataBundle.putString("sessionId", faceKey.getString("sessionId"));
        dataBundle.putString("token", bundle.getString("token"));
        dataBundle.putInt("bizCode", bundle.getInt("bizCode"));
        dataBundle.putBoolean("debug", bundle.getBoolean("debug"));
        dataBundle.putString("debugEnv", bundle.getString("debugEnv", ""));
        // The app version code, the value from SystemUtil.getIMEI and the device model are packed
        // into one JSON object, which is stored as a string under data.
        int appVersion = DeviceInfo.getAppVersionCode();
        String ddfp = SystemUtil.getIMEI();
        String model = DeviceInfo.getModel();
        JSONObject data = new JSONObject();
        try {
            data.put("appVersion", appVersion);
            data.put("ddfp", ddfp);
            data.put("model", model);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only a List in the nested bundle is used, with no top-level fallback. A list of two ids
        // gives a two-element array, and any other value leaves cards unset.
        Object cards = faceKey.get("cardList");
        if (cards != null && cards instanceof List) {
            List<String> cardList = (List<String>) cards;
            String[] cardListArray = new String[cardList.size()];
            for (int i = 0; i < cardList.size(); i++) {
                cardListArray[i] = cardList.get(i);
            }
            dataBundle.putStringArray("cards", cardListArray);
        }
        // These lines put bizCode and token again with the same values as above, since getInt
        // already yields 0 when the key is absent.
        dataBundle.putInt("bizCode", bundle.getInt("bizCode", 0));
        dataBundle.putString("token", bundle.getString("token"));
        dataBundle.putString("data", data.toString());
        return dataBundle;
    }

    @Override
    public Map<String, Object> buildExtras(Bundle bundle) {
        Map<String, Object> extras = new HashMap<String, Object>();
        // JSONObject drops a key whose value is null, so a missing userName with cardId 42 gives
        // {"cardId":"42"}.
        JSONObject json = new JSONObject();
        try {
            json.put("cardId", bundle.getString("cardId"));
            json.put("userName", bundle.getString("userName"));
            extras.put("data", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extras;
    }

}
