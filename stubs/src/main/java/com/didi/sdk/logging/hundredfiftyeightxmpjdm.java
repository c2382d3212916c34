// Stand-in for the in-house logging SDK (com.didi.sdk.logging): its logger factory under the
// obfuscated name; the loggers write to logcat under their name.
package com.didi.sdk.logging;

import android.util.Log;

public class hundredfiftyeightxmpjdm {

    /** getLogger(name) */
    public static hundredfiftyeightwknbhodd hundredfiftyeightyxzssxg(final String name) {
        return new hundredfiftyeightwknbhodd() {
            @Override
            public void hundredfiftyeightokridha(String format, Object... args) {
                Log.i(name, String.format(format, args));
            }

            @Override
            public void hundredfiftyeightokridha(String msg, Throwable t) {
                Log.e(name, msg, t);
            }

            @Override
            public void hundredfiftyeightkjmgek(String format, Object... args) {
                Log.w(name, String.format(format, args));
            }

            @Override
            public void hundredfiftyeightbmpamqjb(String msg, Throwable t) {
                Log.w(name, msg, t);
            }

            @Override
            public void hundredfiftyeightihtnypq(String format, Object... args) {
                Log.e(name, String.format(format, args));
            }
        };
    }
}
