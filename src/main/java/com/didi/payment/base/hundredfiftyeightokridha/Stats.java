/*
 * Static access point for one lazily created StatsImpl, exposed to callers only as a StatsTracker.
 */
package com.didi.payment.base.hundredfiftyeightokridha;

public class Stats {
    private Stats() {
        // Throws even when reached through reflection.
        throw new RuntimeException(getClass().getSimpleName() + " should not be instantiated");
    }

    public static StatsTracker getTracker() {
        return Holder.instance;
    }

    private static class Holder {
        public static StatsImpl instance = new StatsImpl();
    }
}
