package com.didi.sdk.business.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** The process's state for the services: a driver is signed in; it may locate in the background. */
public final class ProcessState {

    private static final ProcessState INSTANCE = new ProcessState();

    private ProcessState() {
    }

    public static ProcessState getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return DriverInfoService.getInstance().isLoggedIn();
    }

    /** True in the foreground, or in the background when the app holds background location. */
    public boolean isBackgroundAllowed() {
        AppContextProvider provider = AppContextProvider.getInstance();
        // The foreground always counts as allowed, whatever the location permissions.
        if (provider.isForeground()) {
            return true;
        }
        Context context = provider.getApp();
        // Needs the app. With none, the answer is false.
        return context != null && context.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
