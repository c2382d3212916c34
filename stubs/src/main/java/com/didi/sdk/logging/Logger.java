// Stand-in for the in-house logging SDK (com.didi.sdk.logging): a named logger.
package com.didi.sdk.logging;

public interface Logger {
    void verbose(String msg);

    void debug(String msg);

    void info(String msg);

    /** The message formatted with its arguments (as it is when none). */
    default void info(String format, Object... args) {
        info(args == null || args.length == 0 ? format : String.format(format, args));
    }

    void warn(String msg);

    void error(String msg);

    /** Writes a line that the real SDK also uploads. */
    void report(String msg);

    void d(String msg);

    void i(String msg);

    void w(String msg);

    void e(String msg);
}
