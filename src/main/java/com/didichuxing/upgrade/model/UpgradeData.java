package com.didichuxing.upgrade.model;

import java.io.Serializable;

/** An upgrade entry as the server sends it; fallbackValue stands in when value is empty. */
public class UpgradeData implements Serializable {
    public String value;
    public String fallbackValue;
    public String source;
    public String channel;
    /**
     * Both times stay 0 until set.
     */
    public long startTime;
    public long endTime;
}
