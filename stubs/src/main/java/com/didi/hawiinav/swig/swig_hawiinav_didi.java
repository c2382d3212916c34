package com.didi.hawiinav.swig;

/** Stand-in for the native navigation engine's JNI entry: keeps the toggle callback handed to it. */
public class swig_hawiinav_didi {
    public static long apolloCallback;

    public static void SetApolloCallBack(long callbackPtr) {
        apolloCallback = callbackPtr;
    }
}
