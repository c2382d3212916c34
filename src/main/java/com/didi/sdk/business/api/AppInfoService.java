package com.didi.sdk.business.api;

/** The app facts the SDK modules ask for; they come from {@link ApiConfig}. */
public final class AppInfoService {

    private static final AppInfoService INSTANCE = new AppInfoService();

    private AppInfoService() {
    }

    public static AppInfoService getInstance() {
        return INSTANCE;
    }

    /**
     * Reads ApiConfig on every call, so a later change there shows here.
     */
    public boolean isDebug() {
        return ApiConfig.getInstance().isDebug();
    }
}
