package com.didi.sdk.business.api;

/**
 * The server's clock as the app knows it: the local clock plus the offset taken from the last
 * server time reported.
 */
public final class ServerTime {

    private static final ServerTime INSTANCE = new ServerTime();

    private final TimeSource timeSource = new TimeSource();

    public static ServerTime getInstance() {
        return INSTANCE;
    }

    public TimeSource getTimeSource() {
        return timeSource;
    }

    public static final class TimeSource {
        private volatile long offsetMillis;

        /** Takes the server's time (ms since the epoch), e.g. from a response header. */
        public void setServerTimeMillis(long serverTimeMillis) {
            // Stores the offset, not the time, so the server clock keeps running. E.g. server
            // 1,000,500 against local 1,000,000 gives offset 500; a later local 1,002,000 then
            // reads 1,002,500.
            offsetMillis = serverTimeMillis - System.currentTimeMillis();
        }

        public long getServerTimeMillis() {
            // Before any server time arrives, the offset is 0 and this is the local clock. A
            // change of the local clock after setting shifts this too.
            return System.currentTimeMillis() + offsetMillis;
        }

        public long getServerTimeInSeconds() {
            // Truncates: 1,002,500 ms gives 1002 s.
            return getServerTimeMillis() / 1000;
        }
    }
}
