// Stand-in for the native-library loader's logging SDK: the logger a host hands to the loader.
package com.ultron.common.log;

public abstract class Logger {
    protected final int level;

    public Logger(int level) {
        this.level = level;
    }

    public abstract void v(String tag, String msg, Throwable... throwables);

    public abstract void d(String tag, String msg, Throwable... throwables);

    public abstract void i(String tag, String msg, Throwable... throwables);

    public abstract void w(String tag, String msg, Throwable... throwables);

    public abstract void e(String tag, String msg, Throwable... throwables);
}
