/*
 * Callback that receives recorder errors as a numeric code and message.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

public interface AudioRecordErrorListener {
    void onError(int code, String message);
}
