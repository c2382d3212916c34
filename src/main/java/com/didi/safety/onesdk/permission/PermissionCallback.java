/*
 * Receives the permission outcome: true only when every requested permission was granted.
 */
package com.didi.safety.onesdk.permission;

public interface PermissionCallback {
    void onResult(boolean allGranted);
}
