/*
 * Callback for progress, failures and string results, each carrying an id.
 */
package com.didi.map.sdk.assistant;

public interface AssistantCallback {

    void onProgress(long uid, long current);

    void onError(Exception e, int id);

    void onResult(String data, String id);
}
