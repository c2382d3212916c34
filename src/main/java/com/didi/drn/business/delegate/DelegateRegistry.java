/*
 * Process-wide registry that maps string identifiers to business delegates and is shared through
 * the single INSTANCE. The backing map is static and concurrent, so register, lookup and removal
 * can run on different threads without extra locking. Registering a delegate without an identifier
 * keys it by its runtime class name, so registering another instance of the same class replaces
 * the first.
 */
package com.didi.drn.business.delegate;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用于专门管理注册到 DRN 相关模块或协议的 Delegate
 *
 */
public final class DelegateRegistry {
    public static final DelegateRegistry INSTANCE;

    private static final ConcurrentHashMap<String, DRNBusinessDelegate> delegates;

    static {
        INSTANCE = new DelegateRegistry();
        delegates = new ConcurrentHashMap<>();
    }

    private DelegateRegistry() {
    }

    public final void register(DRNBusinessDelegate delegate) {
        // A null delegate fails at getClass with a NullPointerException, and nothing here catches
        // it.
        delegates.put(delegate.getClass().getName(), delegate);
    }

    public final void register(String identifier, DRNBusinessDelegate delegate) {
        // put overwrites any delegate already stored under this identifier. ConcurrentHashMap
        // rejects a null key or value, and that exception is not caught.
        delegates.put(identifier, delegate);
    }

    public final void unregister(String identifier) {
        try {
            delegates.remove(identifier);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public final void unregister(DRNBusinessDelegate delegate) {
        try {
            // Compares by reference across every entry, so a delegate registered under several
            // identifiers is removed from all of them.
            Iterator<Map.Entry<String, DRNBusinessDelegate>> iterator = delegates.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, DRNBusinessDelegate> entry = iterator.next();
                if (entry.getValue() == delegate) {
                    iterator.remove();
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public final DRNBusinessDelegate getDelegate(String identifier) {
        try {
            // Returns null for an unknown identifier. A null identifier throws inside get, and
            // after the stack trace is printed the method also returns null.
            return delegates.get(identifier);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }
}
