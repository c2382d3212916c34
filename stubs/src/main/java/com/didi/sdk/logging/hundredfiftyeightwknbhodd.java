// Stand-in for the in-house logging SDK (com.didi.sdk.logging): its logger under the obfuscated
// names the POI SDK calls (info, warn, error, each with a format and its arguments or a throwable).
package com.didi.sdk.logging;

public interface hundredfiftyeightwknbhodd {

    /** info */
    void hundredfiftyeightokridha(String format, Object... args);

    /** error with a throwable */
    void hundredfiftyeightokridha(String msg, Throwable t);

    /** warn */
    void hundredfiftyeightkjmgek(String format, Object... args);

    /** warn with a throwable */
    void hundredfiftyeightbmpamqjb(String msg, Throwable t);

    /** error */
    void hundredfiftyeightihtnypq(String format, Object... args);
}
