/*
 * Builds the parameter bundle for the component registered as a ComponentBridge under the alias
 * DOORGOD. buildParams takes per-component values from a nested bundle and shared values such as
 * token, bizCode and debug flags from the top level, while buildExtras supplies no extras and
 * returns null.
 */
package com.didi.greatwall.frame.component.doorgod;

import android.os.Bundle;

import com.didi.greatwall.frame.component.bridge.ComponentBridge;
import com.didichuxing.foundation.service.annotation.FoundationService;

import java.util.List;
import java.util.Map;

@FoundationService(
    alias = DoorGodComponent.COMPONENT_NAME,
    value = ComponentBridge.class
)
public class DoorGodComponent implements ComponentBridge {

    public static final String COMPONENT_NAME = "DOORGOD";

    @Override
    public Bundle buildParams(Bundle bundle) {
        Bundle dataBundle = new Bundle();

        // The nested bundle under keyDOORGOD has to be present, because keeperId and initPage are
        // read from it with no null check.
        Bundle doorGodKey = bundle.getBundle("keyDOORGOD");
        dataBundle.putString("keeperId", doorGodKey.getString("keeperId"));
        dataBundle.putString("initPage", doorGodKey.getString("initPage"));
        dataBundle.putBoolean("debug", bundle.getBoolean("debug"));
        dataBundle.putString("debugEnv", bundle.getString("debugEnv", ""));

        // Cards are read from the nested bundle first and from the top level otherwise. A List
        // such as [a, b] becomes the array {a, b} under cards, a String is stored as it is, and
        // any other type leaves cards unset.
        Object cards = doorGodKey.get("cardList");
        if (null == cards) {
            cards = bundle.get("cardList");
        }
        if (cards != null && cards instanceof List) {
            List<String> cardList = (List<String>) cards;
            String[] cardListArray = new String[cardList.size()];
            for (int i = 0; i < cardList.size(); i++) {
                cardListArray[i] = cardList.get(i);
            }
            dataBundle.putStringArray("cards", cardListArray);
        } else if (cards != null && cards instanceof String) {
            dataBundle.putString("cards", cards.toString());
        }
        dataBundle.putInt("bizCode", bundle.getInt("bizCode", 0));
        dataBundle.putString("token", bundle.getString("token"));
        return dataBundle;
    }

    @Override
    public Map<String, Object> buildExtras(Bundle bundle) {
        return null;
    }
}
