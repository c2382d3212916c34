package com.didi.sdk.business.api.audit;

import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.concurrent.CopyOnWriteArrayList;

/** Whether the signed-in driver is audited, as sign-in reports it; the audit listeners hear it when the push link starts. */
public final class AuditInfo {

    /**
     * Volatile, so a value set at sign-in is seen by dispatch on any thread.
     */
    private volatile boolean audited;
    /**
     * addIfAbsent keeps each listener once. Copy-on-write lets dispatch iterate while others
     * register.
     */
    private final CopyOnWriteArrayList<DriverAuditCallback> listeners = new CopyOnWriteArrayList<>();

    public boolean isAudited() {
        return audited;
    }

    public void setAudited(boolean audited) {
        this.audited = audited;
    }

    public void registerListener(DriverAuditCallback listener) {
        listeners.addIfAbsent(listener);
    }

    /** Tells every audit listener, those registered here and those in the service registry, the current state. */
    public void dispatch() {
        for (DriverAuditCallback l : listeners) {
            // Listeners registered here hear first, then the registry's. A listener that is in
            // both hears twice.
            l.onStartPush(audited);
        }
        for (DriverAuditCallback l : ServiceLoader.load(DriverAuditCallback.class)) {
            l.onStartPush(audited);
        }
    }
}
