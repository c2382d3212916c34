package com.didi.hawiinav.common.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for the navigation engine's statistics upload: keeps what was sent. */
public class StatsReporter {
    public static final List<Object[]> SENT = new ArrayList<>();

    public static void send(String event, Map<String, Long> values) {
        SENT.add(new Object[]{event, values});
    }
}
