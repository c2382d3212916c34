/*
 * Singleton front for AssistantWindowService: it loads one implementation through ServiceLoader
 * and forwards every interface call to it. If loading yields null, each void call does nothing and
 * each boolean query returns false, so callers need no checks of their own. It also opens the
 * system overlay-permission settings page for this app. It starts that page from a given Activity
 * or Context, or from the application context when none is given.
 */
package com.didi.sdk.business.core.assistantwindow.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.core.assistantwindow.api.window.AssistantWindowController;
import com.didichuxing.foundation.spi.ServiceLoader;

public final class AssistantWindowManager implements AssistantWindowService {

    private final AssistantWindowService service;

    private AssistantWindowManager() {
        // Resolved once, when the single instance is built; a null result is kept, and no later
        // call retries the lookup.
        service = (AssistantWindowService) ServiceLoader.load(AssistantWindowService.class).get();
    }

    public static final AssistantWindowManager getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final void hide() {
        if (service != null) {
            service.hide();
        }
    }

    @Override
    public final boolean isRunning() {
        // A missing service reads as not running; isDestroyed, isEnabled and isShowing follow the
        // same false-when-null rule.
        return service != null && service.isRunning();
    }

    @Override
    public final boolean isDestroyed() {
        return service != null && service.isDestroyed();
    }

    @Override
    public final void show() {
        if (service != null) {
            service.show();
        }
    }

    @Override
    public final boolean isEnabled() {
        return service != null && service.isEnabled();
    }

    @Override
    public final void init() {
        if (service != null) {
            service.init();
        }
    }

    @Override
    public final void attachManager(AssistantWindowController controller) {
        if (service != null) {
            service.attachManager(controller);
        }
    }

    @Override
    public final void setActivityListener(AssistantWindowService.ActivityListener activityListener) {
        if (service != null) {
            service.setActivityListener(activityListener);
        }
    }

    @Override
    public final void addActivityListener(AssistantWindowService.ActivityListener activityListener) {
        if (service != null) {
            service.addActivityListener(activityListener);
        }
    }

    @Override
    public final void removeActivityListener(AssistantWindowService.ActivityListener activityListener) {
        if (service != null) {
            service.removeActivityListener(activityListener);
        }
    }

    @Override
    public final boolean isShowing() {
        return service != null && service.isShowing();
    }

    @Override
    public final void release() {
        if (service != null) {
            service.release();
        }
    }

    /**
     * Opens the system page where the driver lets the app draw the floating window over other
     * apps; a null context opens it from the application.
     */
    public final void openFloatSetting(Context context) {
        // Falls back to the application context when the caller passes no context.
        Context from = context != null ? context : AppContextProvider.getInstance().getContext();
        // The package URI points the settings screen at this app's own entry instead of the
        // general list.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + from.getPackageName()));
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK, so
        // the flag is added exactly when the fallback context is used.
        if (context == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    /**
     * Holder idiom: the JVM first initializes this class when getInstance reads the field. It does
     * so once and thread-safely, so the service lookup is lazy and runs a single time.
     */
    private static final class InstanceHolder {
        static final AssistantWindowManager instance = new AssistantWindowManager();
    }


    /** Opens the system page where the app is allowed to show its floating window. */
    public final void openFloatSetting(android.app.Activity activity) {
        // Same flow as the Context overload, but typed to Activity; only a null argument takes the
        // application-context path with the new-task flag.
        android.content.Context context = activity != null ? activity
                : com.didi.sdk.business.api.AppContextProvider.getInstance().getContext();
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                android.net.Uri.parse("package:" + context.getPackageName()));
        if (activity == null) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
