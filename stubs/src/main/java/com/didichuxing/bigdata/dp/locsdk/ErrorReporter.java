// Stand-in for the location SDK's error reporting: errors go to Omega.
package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.omega.sdk.Omega;

public class ErrorReporter {
    public static void report(Throwable e, String where) {
        Omega.trackError("locsdk_" + where, e);
    }
}
