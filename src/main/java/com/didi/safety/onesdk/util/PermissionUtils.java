package com.didi.safety.onesdk.util;

import android.Manifest;

/**
 * The permissions the safety SDK's checks need: the camera, for the face check.
 */
public class PermissionUtils {
    /**
     * Only CAMERA. No microphone or storage permission is asked for.
     */
    public static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.CAMERA};
}
