package com.didi.sdk.business.api;

/** What the web pages ask the app: the listen mode and the online state. */
public interface WebServiceInitConfig {

    /**
     * The app supplies both answers; the pages only read them.
     */
    interface ModeSettingService {
        boolean isModeActive();
    }

    interface OnlineService {
        boolean isOnline();
    }

    ModeSettingService getModeSettingService();

    OnlineService getOnlineService();
}
