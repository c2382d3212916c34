package com.didi.sdk.business.api;

import com.didi.sdk.business.api.model.dialog.DialogConfig;

/** The services' set-up as the app gives it: the dialog config (button scheme and action callbacks). */
public final class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    /**
     * Volatile, so a config set at the start is seen by reads on any thread. Callers must handle
     * null.
     */
    private volatile DialogConfig dialogConfig;

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    /** The dialog config, or null before the app sets one. */
    public DialogConfig getDialogConfig() {
        return dialogConfig;
    }

    public void setDialogConfig(DialogConfig dialogConfig) {
        this.dialogConfig = dialogConfig;
    }
}
