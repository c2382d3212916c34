package com.didi.hawaii.basic;

import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.ApolloToggle;

/**
 * Remote toggles of the map engine's base library.
 */
public class ApolloHawaii {
    private static final String ALIVE_OBJ_TOGGLE = "hawaii_alive_obj_observer";

    /** Whether live map and nav objects are counted. */
    public static boolean aliveObjObserverEnable() {
        return ApolloSdk.getToggle(ALIVE_OBJ_TOGGLE).allow();
    }

    /** How many live objects of one kind are allowed before it is reported; 10 by default. */
    public static int maxAliveObjCount() {
        ApolloToggle toggle = ApolloSdk.getToggle(ALIVE_OBJ_TOGGLE);
        // With the toggle off the experiment is not read. With it on, a missing "max_count" also
        // yields 10.
        return toggle.allow() ? toggle.getExperiment().getIntValue("max_count", 10) : 10;
    }
}
