package com.didi.sdk.util;

/**
 * Thread helpers: delayed work runs on the main thread.
 */
public class ThreadUtils {

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        // The runnable runs on the main thread. The result is false when it could not be queued.
        return UiThreadHandler.postDelayed(runnable, delayMillis);
    }
}
