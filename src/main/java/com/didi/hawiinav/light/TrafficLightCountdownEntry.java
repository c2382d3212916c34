/*
 * Pairs one light's timing data with a countdown value, both stored as given in public fields.
 */
package com.didi.hawiinav.light;

/**
 * 记录信号灯及其读秒值
 */
public class TrafficLightCountdownEntry {

    public TrafficLightCountdownData data;
    public int countdown;

    public TrafficLightCountdownEntry(TrafficLightCountdownData data, int countdown) {
        this.data = data;
        this.countdown = countdown;
    }
}
