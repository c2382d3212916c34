/*
 * Static helpers that run or schedule Runnables on the main thread through one Handler bound to
 * the main Looper. Null runnables and negative delays are ignored rather than raising errors, and
 * removal works either by runnable or by message code.
 */
package com.didi.map.sdk.assistant;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainHandler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Looper getMainLooper() {
        return HANDLER.getLooper();
    }

    public static void runOnUiThread(final Runnable runnable) {
        if (runnable != null) {
            // Runs inline when already on the main thread, so the work finishes before this call
            // returns; otherwise it is queued and runs later.
            if (Looper.myLooper() == HANDLER.getLooper()) {
                runnable.run();
            } else {
                HANDLER.post(runnable);
            }
        }
    }

    public static void post(final Runnable runnable) {
        if (runnable != null) {
            HANDLER.post(runnable);
        }
    }

    public static void postDelayed(final Runnable runnable, final long delayMillis) {
        if (runnable != null && delayMillis >= 0) {
            HANDLER.postDelayed(runnable, delayMillis);
        }
    }

    public static void postWhatDelayed(final int what, final Runnable runnable, final long delayMillis) {
        if (runnable != null && delayMillis >= 0) {
            // Tagging the message with what lets removeMessages(what) cancel it without holding
            // the runnable.
            Message msg = Message.obtain(HANDLER, runnable);
            msg.what = what;
            HANDLER.sendMessageDelayed(msg, delayMillis);
        }
    }

    public static void removeCallbacks(final Runnable runnable) {
        HANDLER.removeCallbacks(runnable);
    }

    public static void removeMessages(int what){
        HANDLER.removeMessages(what);
    }
}
