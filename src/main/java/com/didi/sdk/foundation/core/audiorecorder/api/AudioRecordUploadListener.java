/*
 * Callback reporting, per recorded file path, whether its upload succeeded.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

public interface AudioRecordUploadListener {
    void onUploadSucceeded(String filePath);

    void onUploadFailed(String filePath);
}
