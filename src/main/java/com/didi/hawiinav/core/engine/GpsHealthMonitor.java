/*
 * Counts weak-GPS events and lag samples over a session, then writes the totals into a caller's
 * map and sends them through StatsReporter. handleEvent routes typed events to countWeakGps or
 * addLag. startSession stamps the start on the elapsed-realtime clock. report fills the map,
 * clears every counter and then sends, so each report covers only what came after the previous
 * one.
 */
package com.didi.hawiinav.core.engine;

import android.os.SystemClock;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.common.utils.StatsReporter;

import java.util.Map;

public final class GpsHealthMonitor {
    public static final int TYPE_EVENT = 0x01;
    public static final int TYPE_LAG = 0x02;
    private long weakGpsCount = 0;
    private long totalLagTime = 0;
    private long lagCount = 0;
    private long startTime = 0;

    public void countWeakGps() {
        weakGpsCount++;
    }

    public void addLag(long lagTime) {
        totalLagTime += lagTime;
        lagCount++;
    }

    public void startSession() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void report(Map<String, Long> map, String productName) {
        // A null map returns before the reset, so the counts carry over into the next report.
        if (null == map) {
            HWLog.error("nv", "Gps Health is null.");
            return;
        }

        map.put("weak_gps", weakGpsCount);
        // Integer division, e.g. total 250 over 3 lags gives 83; with no lags the value is -1
        // rather than a division by zero.
        long lagAv = lagCount == 0 ? -1 : totalLagTime / lagCount;
        map.put("lag_av", lagAv);
        map.put("lag_cnt", lagCount);
        map.put("start_time", startTime);
        // Taken from the same clock as start_time, so end minus start is the session length; if
        // startSession was never called, start_time is 0.
        map.put("end_time", SystemClock.elapsedRealtime());

        // Clear Data
        weakGpsCount = 0;
        totalLagTime = 0;
        lagCount = 0;
        startTime = 0;

        // The counters are already zero by now; the map passed on keeps the values just written.
        StatsReporter.send(productName, map);
    }

    public void handleEvent(int type, Object object) {
        switch (type) {
            case TYPE_EVENT:
                countWeakGps();
                break;

            case TYPE_LAG:
                // A null or non-Long payload is dropped without counting a lag.
                if (object instanceof Long) {
                    addLag((Long) object);
                }
                break;

            default:
                break;
        }
    }

}
