/*
 * Forwards log records to a Recorder implementation located through the service loader when the
 * singleton is first built; if none is found, records are silently dropped.
 */
package com.didi.map.sdk.assistant.LogFacade;

import java.util.Iterator;

public class Tracker {
    private Recorder recorder;

    private Tracker() {
        // the last provider found wins
        Iterator iterator = com.didichuxing.foundation.spi.ServiceLoader.load(Recorder.class)
                .iterator();
        while (iterator.hasNext()) {
            this.recorder = (Recorder) iterator.next();
        }
    }

    public static Tracker getInstance() {
        return Holder.getInstance();
    }

    public void record(String level, String message) {
        Recorder recorder = this.recorder;
        if (recorder != null) {
            recorder.record(level, message);
        }
    }

    private static final class Holder {
        /**
         * Built when Holder is first initialized, which the JVM does once, on the first
         * getInstance call.
         */
        private static Tracker instance = new Tracker();

        public static Tracker getInstance() {
            return instance;
        }
    }
}
