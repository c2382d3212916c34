package com.didi.nav.sdk.driver.debug;

import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the nav UI SDK's debug panel: off unless turned on, with its own passenger list. */
public class DebugSettings {
    public static boolean enabled;
    private static final DebugSettings INSTANCE = new DebugSettings();
    private final List<PassengerInfo> passengerInfos = new ArrayList<>();

    public static DebugSettings getInstance() {
        return INSTANCE;
    }

    public List<PassengerInfo> getPassengerInfos() {
        return passengerInfos;
    }
}
