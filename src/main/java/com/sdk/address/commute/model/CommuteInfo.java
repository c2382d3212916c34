package com.sdk.address.commute.model;

import com.sdk.poibase.model.HttpResultBase;

/** The commute settings: work and home times ("HH:mm") and whether commute messages are on (1). */
public class CommuteInfo extends HttpResultBase {
    public String work_time;
    public String home_time;
    /**
     * 1 is on; any other value is read as off.
     */
    public int msg_switch;
}
