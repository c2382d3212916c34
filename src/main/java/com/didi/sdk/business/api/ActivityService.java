package com.didi.sdk.business.api;

/** The activity service: the app's activities as {@link AppContextProvider} follows them. */
public interface ActivityService {

    static ActivityService getInstance() {
        // The AppContextProvider singleton serves as the activity service.
        return AppContextProvider.getInstance();
    }
}
