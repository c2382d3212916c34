/*
 * Implements AssistantWindowService by passing every call straight to the object returned by
 * AssistantWindowImpl.getInstance(). That object is looked up again on each call. This class keeps
 * no state of its own, so any behavior, call order or null handling comes from that
 * implementation.
 */
package com.didi.sdk.business.core.assistantwindow;

import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowService;
import com.didi.sdk.business.core.assistantwindow.api.window.AssistantWindowController;
import com.didichuxing.foundation.spi.annotation.ServiceImpl;

/**
 * The annotation names AssistantWindowService as the interface this class serves, which is the
 * type AssistantWindowManager asks ServiceLoader to load.
 */
@ServiceImpl(serviceInterface = AssistantWindowService.class)
public class AssistantWindowDelegate implements AssistantWindowService {

    @Override
    public void init() {
        AssistantWindowImpl.getInstance().init();
    }

    @Override
    public void addActivityListener(ActivityListener activityListener) {
        AssistantWindowImpl.getInstance().addActivityListener(activityListener);
    }

    @Override
    public boolean isShowing() {
        return AssistantWindowImpl.getInstance().isShowing();
    }

    @Override
    public boolean isEnabled() {
        return AssistantWindowImpl.getInstance().isEnabled();
    }

    /**
     * The controller is handed over unchanged and this layer adds no check, while
     * AssistantWindowManager only checks that its loaded service exists.
     */
    @Override
    public void attachManager(AssistantWindowController controller) {
        AssistantWindowImpl.getInstance().attachManager(controller);
    }

    @Override
    public void setActivityListener(ActivityListener activityListener) {
        AssistantWindowImpl.getInstance().setActivityListener(activityListener);
    }

    @Override
    public void removeActivityListener(ActivityListener activityListener) {
        AssistantWindowImpl.getInstance().removeActivityListener(activityListener);
    }

    @Override
    public void show() {
        AssistantWindowImpl.getInstance().show();
    }

    @Override
    public void hide() {
        AssistantWindowImpl.getInstance().hide();
    }

    @Override
    public void release() {
        AssistantWindowImpl.getInstance().release();
    }

    @Override
    public boolean isRunning() {
        return AssistantWindowImpl.getInstance().isRunning();
    }

    @Override
    public boolean isDestroyed() {
        return AssistantWindowImpl.getInstance().isDestroyed();
    }
}
