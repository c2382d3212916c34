/*
 * Holds global login and debug-build flags as mutable statics.
 */
package com.peltelin.driver.app;

public final class AppStatus {

    public static boolean loginFlag = false;

    /**
     * App是否是Debug包
     */
    public static boolean debugFlag;

    private AppStatus() {
    }
}
