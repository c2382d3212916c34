/*
 * Shows and hides a floating assistant window through an adapter, reacting to app foreground
 * changes, login state, online status and state events. A lazily built singleton reads a
 * per-driver switcher flag from key-value storage and registers with driver info, car status and
 * the event registry. Showing or attaching turns the switcher on once the adapter's activity is
 * created, and hideWindow turns it off; both write the flag after a delay and register or
 * unregister a foreground listener. That listener displays the window on state 2 for a logged-in,
 * online driver and hides it on state 1.
 */
package com.didi.sdk.business.core.assistantwindow;

import android.app.Activity;
import android.content.Context;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.AppLifecycle;
import com.didi.sdk.business.api.AppStateService;
import com.didi.sdk.business.api.AppStateServiceProvider;
import com.didi.sdk.business.api.CacheFactory;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.EventRegistry;
import com.didi.sdk.business.api.StateEvents;
import com.didi.sdk.business.api.KVStorage;
import com.didi.sdk.business.core.assistantwindow.adapter.AssistantWindowAdapter;
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowManager;
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowService;
import com.didi.sdk.business.core.assistantwindow.api.model.OrderBoomConf;
import com.didi.sdk.business.core.carstatus.api.CarStatusApi;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.foundation.tools.AppUtil;
import com.didi.sdk.tools.utils.ForegroundUtils;
import com.didi.sdk.tools.utils.Schedulers;

class AssistantWindowController extends OnlineStateBusinessServiceProvider.Adapter
        implements com.didi.sdk.business.core.assistantwindow.api.window.AssistantWindowController, AppLifecycle.ForegroundCallback, AppLifecycle.Listeners.StateCallback, StateEvents.Listener {

    private static final boolean ENABLED = true;

    private static final String BACKGROUND_KEY = "hh_assistant_window_bg";
    /**
     * The driver uid is appended to this prefix, so each driver keeps a separate switcher flag in
     * the same storage.
     */
    private static final String SWITCHER_STATE_KEY = "hh_assistant_window_switcher_state";
    /**
     * Holder idiom: INSTANCE, and with it the constructor's registrations, is created once, on the
     * first getInstance call.
     */
    private static class Holder {
        private static final AssistantWindowController INSTANCE = new
                AssistantWindowController();
    }

    private final Context context;
    private final AssistantWindowAdapter adapter;
    private final WindowStateManager windowState;
    private final KVStorage storage;

    /**
     * In-memory switcher choice; saveSwitcherState updates it at once and SwitcherStateSaver
     * writes it to storage later.
     */
    private boolean switcherEnabled;

    /**
     * Created on first save and reused for every later save.
     */
    private Runnable saveStateTask;
    /**
     * Stays null until the window is first enabled; onStateChanged also forwards states through
     * it.
     */
    private AppStateServiceProvider.ForegroundStateChangeListener foregroundListener;

    private AssistantWindowController() {
        context = AppContextProvider.getInstance().getContext();
        storage = CacheFactory.getInstance().getStorage(BACKGROUND_KEY);
        // With no stored value the switcher defaults to true, so a new driver starts with the
        // window enabled.
        switcherEnabled = storage.getBoolean(SWITCHER_STATE_KEY + DriverInfoService.getInstance().getUid(), true);
        adapter = AssistantWindowAdapter.create(context, storage);
        windowState = new WindowStateManager(adapter);

        // Must follow the adapter assignment, because updateActivityListener does nothing while
        // isAdapterReady() is false.
        updateActivityListener(switcherEnabled);

        DriverInfoService.getInstance().registerListener(this);
        // The cast selects the OnlineStateBusinessServiceProvider.Listener registration.
        CarStatusApi.getInstance().registerListener((OnlineStateBusinessServiceProvider.Listener) this);
        EventRegistry.getInstance().register(2, this);
    }

    public static AssistantWindowController getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void onForegroundChanged(boolean foreground) {
        if (foreground) {
            tryShowWindow();
        }
    }

    @Override
    public void onBackgroundChanged(boolean background) {
        if (background) {
            tryShowWindow();
        }
    }

    /**
     * adapter is final and set in the constructor, so this is false only when
     * AssistantWindowAdapter.create returned null.
     */
    boolean isAdapterReady() {
        return adapter != null;
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        // On logout the window is hidden directly; the switcher flag and foreground listener are
        // left as they are.
        if (!isLogin && adapter != null) {
            adapter.hide();
        }
    }

    public boolean isWindowShowing() {
        return isAdapterReady() && adapter.isShowing();
    }

    /**
     * All three must hold; for example, switcher on but overlay permission missing gives false.
     */
    public boolean shouldShowWindow() {
        return isAdapterReady() && switcherEnabled && canDrawOverlay();
    }

    public boolean canDrawOverlay() {
        return adapter.canDrawOverlay(context);
    }

    public void setActivityListener(AssistantWindowService.ActivityListener listener) {
        adapter.attachListener(listener);
    }

    /**
     * Wraps the caller's listener: creation saves the switcher as on and registers the foreground
     * listener before forwarding, while destruction is only forwarded.
     */
    public void showWindow(final AssistantWindowService.ActivityListener listener) {
        if (!isAdapterReady()) return;

        adapter.show(true, new AssistantWindowService.ActivityListener() {
            @Override
            public void onActivityCreated(Activity activity) {
                saveSwitcherState(true);
                updateActivityListener(true);

                if (listener != null) {
                    listener.onActivityCreated(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (listener != null) {
                    listener.onActivityDestroyed(activity);
                }
            }
        }, Boolean.valueOf(true));
    }

    public void attachActivityListener(final AssistantWindowService.ActivityListener listener) {
        // Without an adapter the caller is told at once with a null activity, so callers must
        // accept null.
        if (!isAdapterReady()) {
            if (listener != null) {
                listener.onActivityCreated(null);
            }
            return;
        }
        adapter.attachListener(new AssistantWindowService.ActivityListener() {
            @Override
            public void onActivityCreated(Activity activity) {
                saveSwitcherState(true);
                updateActivityListener(true);

                if (listener != null) {
                    listener.onActivityCreated(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (listener != null) {
                    listener.onActivityDestroyed(activity);
                }
            }
        });
    }

    /**
     * Does not call adapter.hide; it only turns the switcher off and removes the foreground
     * listener, which stops future displays.
     */
    public void hideWindow() {
        if (isAdapterReady()) {
            saveSwitcherState(false);
            updateActivityListener(false);
        }
    }

    /**
     * Brings the app's activity to the front only when the window is allowed and the app is not
     * already in the foreground.
     */
    public void tryShowWindow() {
        if (isAdapterReady() && shouldShowWindow() &&
            !ForegroundUtils.Companion.isForeground(context)) {
            AppUtil.bringActivityToFront(context);
        }
    }

    /**
     * Needed for onLoginStateChanged to be called; the constructor's registerListener call is a
     * separate registration.
     */
    public void registerLoginListener() {
        DriverInfoService.getInstance().addLoginStateChangedListener(this);
    }

    public void setWindowCallback(final OrderBoomConf value) {
        windowState.notifyManager(value);
    }

    public void refreshWindowIfVisible() {
        if (isAdapterReady() && DriverInfoService.getInstance().isLoggedIn()) {
            adapter.refresh();
        }
    }

    /**
     * Converts online changes into foreground states while the app is not in the foreground:
     * isOffline true sends 1, which hides the window, and false sends 2. For example, a driver
     * going online with the app in the background gets 2, so handleBackground may display the
     * window.
     */
    @Override
    public void onStateChanged(boolean isOffline) {
        if (foregroundListener != null && !ForegroundUtils.Companion.isForeground(context)) {
            foregroundListener.onForegroundStateChanged(isOffline ? 1 : 2);
        }

        refreshWindowIfVisible();
    }

    /**
     * The field changes immediately and storage is written 1000 ms later on the main thread; the
     * task reads the field when it runs, so within that delay the last value set is the one
     * stored.
     */
    private void saveSwitcherState(boolean saveState) {
        switcherEnabled = saveState;

        if (saveStateTask == null) {
            saveStateTask = new SwitcherStateSaver();
        }
        Schedulers.executeOnceOnMainThreadDelay(saveStateTask, SwitcherStateSaver.SAVE_DELAY_MS);
    }

    /**
     * Unregistering keeps the listener object so the next show reuses it.
     */
    private void updateActivityListener(boolean showWindow) {
        if (isAdapterReady()) {
            if (showWindow) {
                if (foregroundListener == null) {
                    foregroundListener = new ForegroundListener();
                }
                // Registers on every show; whether a repeated registration is de-duplicated
                // depends on AppStateService.
                AppStateService.getInstance().registerListener(foregroundListener);
            } else if (foregroundListener != null) {
                AppStateService.getInstance().unregisterListener(foregroundListener);
            }
        }
    }

    @Override
    public void onStateEvent(StateEvents.Event event) {
        AssistantWindowManager.getInstance().release();
    }

    @Override
    public void beforeStateEvent(StateEvents.Event event) {}

    private class SwitcherStateSaver implements Runnable {

        private static final long SAVE_DELAY_MS = 1000L;

        @Override
        public void run() {
            // The uid is read when the task runs, not when it was scheduled.
            storage.putBoolean(SWITCHER_STATE_KEY + DriverInfoService.getInstance()
                            .getUid(), switcherEnabled);

        }
    }

    /**
     * States other than 1 and 2 are ignored.
     */
    private class ForegroundListener implements AppStateServiceProvider.ForegroundStateChangeListener {
        @Override
        public void onForegroundStateChanged(int state) {
            if (state == 2) {
                handleBackground();
            } else if (state == 1) {
                handleForeground();
            }
        }

        private void handleBackground() {
            // Runs before the login and online checks, so window state is refreshed on every
            // background change.
            windowState.refreshState();

            DriverInfoService driverInfo = DriverInfoService.getInstance();
            // Displays only for a logged-in driver who is online (the driver's foreground state:
            // the app itself is in the background here) and only while shouldShowWindow() allows it.
            if (driverInfo.isLoggedIn() && CarStatusApi.getInstance().isOnline()) {
                if (shouldShowWindow()) {
                    adapter.display();
                }
            }
        }

        private void handleForeground() {
            if (adapter != null) {
                adapter.hide();
            }
        }
    }
}
