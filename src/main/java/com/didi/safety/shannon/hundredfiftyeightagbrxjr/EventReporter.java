/*
 * Holds the event codes as string constants and sends one event at a time to HttpLogReporter.
 */
package com.didi.safety.shannon.hundredfiftyeightagbrxjr;

import com.didi.safety.god.http.HttpLogReporter;

import java.util.HashMap;
import java.util.Map;

public class EventReporter {

    public static final String eventCode101001 = "101001";
    public static final String eventCode101002 = "101002";

    public static final String eventCode101010 = "101010";
    public static final String eventCode101012 = "101012";

    public static final String eventCode101013 = "101013";

    public static final String eventCode101020 = "101020";
    public static final String eventCode101021 = "101021";
    public static final String eventCode101022 = "101022";
    public static final String eventCode101023 = "101023";
    public static final String eventCode101024 = "101024";

    public static final String eventCode101030 = "101030";
    public static final String eventCode101032 = "101032";
    public static final String eventCode101033 = "101033";
    public static final String eventCode101034 = "101034";
    public static final String eventCode101036 = "101036";
    public static final String eventCode101037 = "101037";

    public static final String eventCode101040 = "101040";
    public static final String eventCode101041 = "101041";
    public static final String eventCode101042 = "101042";
    public static final String eventCode101051 = "101051";

    /**
     * Builds a new map on each call whose only entry maps eventid to the code; the code is not
     * checked, so any string, including one outside these constants, is sent as given.
     */
    public static void report(String eventCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("eventid", eventCode);
        HttpLogReporter.report(params);
    }
}
