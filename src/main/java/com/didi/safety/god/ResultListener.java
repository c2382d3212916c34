package com.didi.safety.god;

import org.json.JSONObject;

/**
 * Receives either an error message or a JSON result.
 */
public interface ResultListener {

    void onResult(String errMsg);
    void onResult(JSONObject jsonObject);

    /** A page the detection asks the host to open. */
    default void onOpenUrl(String url) {
    }

}
