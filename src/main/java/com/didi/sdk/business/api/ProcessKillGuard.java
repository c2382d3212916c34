package com.didi.sdk.business.api;

/**
 * Holds back the kill of the process after its last page closes, while a module needs the
 * process (set by that module, cleared when it is done).
 */
public final class ProcessKillGuard {

    private static final ProcessKillGuard INSTANCE = new ProcessKillGuard();

    /**
     * Volatile, so a set on one thread is seen where the kill is decided. All modules share one
     * flag, so the last write wins.
     */
    private volatile boolean skipKill;

    private ProcessKillGuard() {
    }

    public static ProcessKillGuard getInstance() {
        return INSTANCE;
    }

    public boolean isSkipKill() {
        return skipKill;
    }

    public void setSkipKill(boolean skipKill) {
        this.skipKill = skipKill;
    }
}
