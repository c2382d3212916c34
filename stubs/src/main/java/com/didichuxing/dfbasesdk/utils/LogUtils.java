/* Stand-in for the face/OCR base SDK's logger: writes to the Android log. */
package com.didichuxing.dfbasesdk.utils;

import android.util.Log;

public class LogUtils {
    public static void d(String msg) {
        Log.d("dfbasesdk", msg);
    }
}
