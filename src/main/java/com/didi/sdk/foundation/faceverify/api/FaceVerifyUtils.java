/*
 * This class has no members, and its private constructor keeps it from being instantiated.
 */
package com.didi.sdk.foundation.faceverify.api;

public final class FaceVerifyUtils {
    private FaceVerifyUtils() {
    }
}
