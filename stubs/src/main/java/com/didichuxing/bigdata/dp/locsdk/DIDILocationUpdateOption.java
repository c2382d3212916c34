// Stand-in for the location SDK's update option: the update interval modes.
package com.didichuxing.bigdata.dp.locsdk;

public class DIDILocationUpdateOption {

    public enum IntervalMode {
        HIGH_FREQUENCY(1000L),
        NORMAL(3000L),
        LOW_FREQUENCY(9000L),
        BATTERY_SAVE(36000L),
        MORE_BATTERY_SAVE(72000L);

        private final long interval;

        IntervalMode(long interval) {
            this.interval = interval;
        }

        public long getInterval() {
            return interval;
        }
    }
}
