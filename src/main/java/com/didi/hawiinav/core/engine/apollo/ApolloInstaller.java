/*
 * Gives the native layer a pointer to one shared ToggleCallback, through which native code looks
 * up toggles by name.
 */
package com.didi.hawiinav.core.engine.apollo;

import com.didi.hawiinav.swig.swig_hawiinav_didi;

public class ApolloInstaller {
    /**
     * Static, so the Java object behind the pointer stays reachable after registerCallback
     * returns.
     */
    static public ToggleCallback callback = new ToggleCallback();
    public static void registerCallback(){
        swig_hawiinav_didi.SetApolloCallBack(callback.getNativePointer()); // Set apollo callback
    }
}
