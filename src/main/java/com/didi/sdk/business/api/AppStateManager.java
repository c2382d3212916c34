/*
 * Singleton AppStateService. The foreground state is read from AppContextProvider's
 * started-activity count, and listeners sit in a copy-on-write list that AppContextProvider's
 * callbacks notify through the package-private dispatch.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.business.api.AppStateServiceProvider.ForegroundStateChangeListener;

import java.util.concurrent.CopyOnWriteArrayList;

/** Tells listeners when the app goes to the foreground or the background (see {@link AppContextProvider}). */
public final class AppStateManager implements AppStateService {

    private static final AppStateManager INSTANCE = new AppStateManager();

    private final CopyOnWriteArrayList<ForegroundStateChangeListener> listeners = new CopyOnWriteArrayList<>();

    private AppStateManager() {
    }

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isForeground() {
        return AppContextProvider.getInstance().isForeground();
    }

    @Override
    public void registerListener(ForegroundStateChangeListener listener) {
        // Registering the same listener twice keeps a single entry, so it is told once per change.
        listeners.addIfAbsent(listener);
    }

    @Override
    public void unregisterListener(ForegroundStateChangeListener listener) {
        listeners.remove(listener);
    }

    void dispatch(boolean foreground) {
        for (ForegroundStateChangeListener l : listeners) {
            // Sends 1 for foreground and 2 for background. The loop walks a snapshot, so a
            // listener may unregister itself while being notified.
            l.onForegroundStateChanged(foreground ? 1 : 2);
        }
    }
}
