// Stand-in for the in-house logging SDK (com.didi.sdk.logging): hands out loggers by name.
package com.didi.sdk.logging;

public class LoggerFactory {
    public static DiLogger getLogger(String name) {
        return new DiLogger(name, null);
    }

    public static DiLogger getLogger(String name, String fileName) {
        return new DiLogger(name, fileName);
    }
}
