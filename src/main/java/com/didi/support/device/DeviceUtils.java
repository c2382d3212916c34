/*
 * Declares a final class with only a private constructor, so it cannot be instantiated.
 */
package com.didi.support.device;

public final class DeviceUtils {

    private DeviceUtils() {
    }

}
