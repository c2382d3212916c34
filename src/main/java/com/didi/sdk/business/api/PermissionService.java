/*
 * Checks and requests the app's runtime permissions and opens the app's page in the system
 * settings. One shared instance holds a fixed config of fine location, phone state and record
 * audio. Both the check and the request read grant state through the context from
 * AppContextProvider, and the request shows the system prompt on the top activity from the same
 * provider. The request's listener hears the grant state as it stood when the request was made,
 * not the user's later answer.
 */
package com.didi.sdk.business.api;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's runtime permissions: those the driver app needs (location, phone, microphone), a
 * request for the missing ones and the app's settings page.
 */
public final class PermissionService {

    /** The permissions the app asks for. */
    public static final class Config {
        /**
         * Built once from an inline array that nothing outside this class can reach.
         */
        private final String[] permissions;

        Config(String[] permissions) {
            this.permissions = permissions;
        }

        public String[] getPermissions() {
            // Hands out a copy, so a caller that edits the returned array cannot change the shared
            // config.
            return permissions.clone();
        }
    }

    private static final PermissionService INSTANCE = new PermissionService();

    private static final int REQUEST_CODE = 0x5e7;

    /**
     * One config for the life of the process; getPermissionConfig returns this same object every
     * time.
     */
    private final Config config = new Config(new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO});

    private PermissionService() {
    }

    public static PermissionService getInstance() {
        return INSTANCE;
    }

    public Config getPermissionConfig() {
        return config;
    }

    /**
     * True only if every entry is granted; an empty array gives true, and it stops at the first
     * permission not granted.
     */
    public boolean hasPermissions(String[] permissions) {
        Context context = AppContextProvider.getInstance().getContext();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the system for the missing permissions on the page on top; the listener is told what
     * stands now (granted, or denied while asked).
     */
    public void requestPermissions(String[] permissions, PermissionCallbacks.Listener listener) {
        Context context = AppContextProvider.getInstance().getContext();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Splits the input by current state; e.g. location granted and audio not gives
        // granted=[location] and denied=[audio].
        for (String p : permissions) {
            (ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED ? granted : denied).add(p);
        }
        Activity top = AppContextProvider.getInstance().getTopActivity();
        // Only the missing permissions are asked for; with no activity on top, no prompt is shown,
        // but the listener is still told below.
        if (!denied.isEmpty() && top != null) {
            ActivityCompat.requestPermissions(top, denied.toArray(new String[0]), REQUEST_CODE);
        }
        PermissionCallbacks.Result result = new PermissionCallbacks.Result(granted, denied);
        // Runs right away, before any prompt is answered, so onDenied means "missing at call time"
        // even while the prompt is still open. An empty input goes to onGranted with both lists
        // empty.
        if (denied.isEmpty()) {
            listener.onGranted(result);
        } else {
            listener.onDenied(result);
        }
    }

    /** Opens the app's page in the system settings. */
    public void openPermissionSettings(Activity activity, String from) {
        // Falls back to the application context when no activity is given.
        Context context = activity != null ? activity : AppContextProvider.getInstance().getContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
