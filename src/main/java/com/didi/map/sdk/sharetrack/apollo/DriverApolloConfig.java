/*
 * Reads remote feature toggles through the Apollo SDK: three keys switch anchor point upload,
 * driver status by push and the navigation start voice. The voice key also carries the experiment
 * parameters speak and timeout, which are read only while its toggle is allowed; otherwise fixed
 * fallbacks are returned. Each call asks for the toggle afresh and nothing is cached.
 */
package com.didi.map.sdk.sharetrack.apollo;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class DriverApolloConfig {

    private static final String NAVI_VOICE_KEY = "navi_start_voice_new";
    private static final String ANCHOR_UPLOAD_KEY = "driver_android_anchorpoint_upload_toggle";
    private static final String DRIVER_STATUS_PUSH_KEY = "android_upload_driver_status_use_push";

    public static boolean isAnchorUploadEnabled() {
        IToggle apolloToggle = Apollo.getToggle(ANCHOR_UPLOAD_KEY);
        return apolloToggle.allow();
    }

    public static boolean isDriverStatusPushEnabled() {
        IToggle apolloToggle = Apollo.getToggle(DRIVER_STATUS_PUSH_KEY);
        return apolloToggle.allow();
    }

    public static boolean isNaviVoiceEnabled() {
        IToggle apolloToggle = Apollo.getToggle(NAVI_VOICE_KEY);
        return apolloToggle.allow();
    }

    public static int getNaviSpeakMode() {
        IToggle apolloToggle = Apollo.getToggle(NAVI_VOICE_KEY);
        if (apolloToggle.allow()) {
            // Passes 0 as the fallback for a missing speak parameter, the same value returned
            // below when the toggle is off.
            return (int) apolloToggle.getExperiment().getParam("speak", (Object) 0);
        }
        return 0;
    }

    public static int getNaviVoiceTimeout() {
        IToggle apolloToggle = Apollo.getToggle(NAVI_VOICE_KEY);
        if (apolloToggle.allow()) {
            // 600000 is both the parameter fallback and the disabled-toggle result below, so both
            // paths give the same timeout.
            int timeout = (int) apolloToggle.getExperiment().getParam("timeout", (Object) 600000);
            return timeout;
        }
        return 600000;
    }

    /**
     * Constant, and not tied to any toggle.
     */
    public static int getNaviVoiceDefault() {
        return 1;
    }
}
