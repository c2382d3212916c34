// Stand-in for the in-house logging SDK (com.didi.sdk.logging): its other factory name.
package com.didi.sdk.logging;

public class DidiLoggerFactory {
    public static DiLogger getLogger(String name, String fileName) {
        return LoggerFactory.getLogger(name, fileName);
    }
}
