/*
 * Records one fixed version and app-type string under the V_INFO key through the shared Tracker.
 */
package com.didi.map.sdk.assistant;

import com.didi.map.sdk.assistant.LogFacade.Tracker;

public class VersionLogger {

    public static void logVersionInfo() {

        Tracker.getInstance()
                .record("V_INFO", "v1:0.0.511.1 build_app_type:driver");
    }


}
