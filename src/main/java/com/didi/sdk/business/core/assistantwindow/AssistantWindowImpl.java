/*
 * Keeps the floating window's state and passes it to the attached controller. init starts the
 * service once, making the WindowStateManager whose callback is onStateChanged and attaching the
 * core controller unless one is already attached. Each state change is stored and, while running,
 * makes the controller refresh a visible window. show hands the controller one dispatcher, which
 * forwards each activity callback to every listener added here. release stops the service and
 * clears those listeners but keeps the state manager and controller, so the next init reuses them.
 */
package com.didi.sdk.business.core.assistantwindow;

import android.app.Activity;

import com.didi.sdk.business.api.ApiLogger;
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowService;
import com.didi.sdk.business.core.assistantwindow.api.window.AssistantWindowController;
import com.didi.sdk.business.core.assistantwindow.util.AssistantWindowLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The assistant window service: follows the window state (off, on, grab page, order page) through
 * a WindowStateManager and has the attached controller draw, refresh or drop the floating window.
 */
final class AssistantWindowImpl {

    private static final AssistantWindowImpl INSTANCE = new AssistantWindowImpl();

    private final List<AssistantWindowService.ActivityListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The copy-on-write list lets a listener remove itself from inside its own callback without
     * breaking this loop.
     */
    private final AssistantWindowService.ActivityListener dispatcher = new AssistantWindowService.ActivityListener() {
        @Override
        public void onActivityCreated(Activity activity) {
            for (AssistantWindowService.ActivityListener l : listeners) {
                l.onActivityCreated(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            for (AssistantWindowService.ActivityListener l : listeners) {
                l.onActivityDestroyed(activity);
            }
        }
    };

    private volatile AssistantWindowController controller;
    private WindowStateManager stateManager;
    private volatile boolean running;
    private volatile boolean destroyed;
    private volatile boolean showing;
    private volatile int state = WindowStateManager.StateListener.StateDef.STATE_OFF;
    /**
     * -1 until the state manager reports its first change.
     */
    private volatile int subState = -1;

    private AssistantWindowImpl() {
    }

    static AssistantWindowImpl getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized with release; once running, further calls return at once until release runs.
     */
    synchronized void init() {
        if (running) {
            return;
        }
        running = true;
        destroyed = false;
        // The state manager outlives release, so a second init keeps the first one rather than
        // making another.
        if (stateManager == null) {
            stateManager = new WindowStateManager(this::onStateChanged);
        }
        // A controller set through attachManager before init is kept. The name is written in full
        // because the imported simple name refers to the api interface.
        if (controller == null) {
            // The floating window's controller: it follows sign-in, online and foreground state.
            attachManager(com.didi.sdk.business.core.assistantwindow.AssistantWindowController.getInstance());
        }
    }

    private void onStateChanged(int state, int activityState) {
        ApiLogger.getInstance().debug(AssistantWindowLog.TAG, "state=" + state + ", sub=" + activityState);
        this.state = state;
        this.subState = activityState;
        AssistantWindowController c = controller;
        // The state is stored even when stopped or without a controller, so getState and
        // getSubState stay current for the next init.
        if (running && c != null) {
            c.refreshWindowIfVisible();
        }
    }

    /** The window state, one of WindowStateManager.StateListener.StateDef. */
    int getState() {
        return state;
    }

    /** The order-boom sub-state the window shows, or -1 before one is known. */
    int getSubState() {
        return subState;
    }

    WindowStateManager getStateManager() {
        return stateManager;
    }

    void addActivityListener(AssistantWindowService.ActivityListener listener) {
        // A null or already-added listener is ignored, so each gets every callback only once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void removeActivityListener(AssistantWindowService.ActivityListener listener) {
        listeners.remove(listener);
    }

    /**
     * Goes straight to the controller, not through the dispatcher; with no controller attached the
     * listener is dropped.
     */
    void setActivityListener(AssistantWindowService.ActivityListener listener) {
        AssistantWindowController c = controller;
        if (c != null) {
            c.attachActivityListener(listener);
        }
    }

    void attachManager(AssistantWindowController controller) {
        this.controller = controller;
    }

    boolean isShowing() {
        AssistantWindowController c = controller;
        // With no controller, the answer is whichever of show or hide ran last.
        return c != null ? c.isWindowShowing() : showing;
    }

    /** The driver has the window switched on and the app may draw over others. */
    boolean isEnabled() {
        AssistantWindowController c = controller;
        return c != null && c.shouldShowWindow();
    }

    void show() {
        // The flag is set before the controller check, so isShowing reports the request even with
        // no controller attached.
        showing = true;
        AssistantWindowController c = controller;
        if (c != null) {
            c.showWindow(dispatcher);
        }
    }

    void hide() {
        showing = false;
        AssistantWindowController c = controller;
        if (c != null) {
            c.hideWindow();
        }
    }

    /**
     * The controller is not told, so a window already shown stays until hide is called.
     */
    synchronized void release() {
        running = false;
        destroyed = true;
        showing = false;
        listeners.clear();
    }

    boolean isRunning() {
        return running;
    }

    boolean isDestroyed() {
        return destroyed;
    }
}
