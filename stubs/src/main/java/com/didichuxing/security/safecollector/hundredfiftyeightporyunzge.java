// Stand-in for the security info-collector SDK: its obfuscated time-zone reader.
package com.didichuxing.security.safecollector;

import java.util.TimeZone;

public class hundredfiftyeightporyunzge {
    /** The device's time-zone id. */
    public static String hundredfiftyeightxyrmierzo() {
        return TimeZone.getDefault().getID();
    }
}
