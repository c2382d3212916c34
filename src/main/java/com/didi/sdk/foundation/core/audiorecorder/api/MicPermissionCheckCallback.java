/*
 * Receives the final result of a microphone permission check or request.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

public interface MicPermissionCheckCallback {
    void onResult(boolean granted);
}
