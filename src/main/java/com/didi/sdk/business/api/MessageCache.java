package com.didi.sdk.business.api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The messages pushed to the driver that the pages have still to show, oldest first; cleared when the driver leaves. */
public final class MessageCache {

    private static final MessageCache INSTANCE = new MessageCache();

    /**
     * A copy-on-write list: add and clear may run on any thread, and getMessages loops over a
     * snapshot without ConcurrentModificationException.
     */
    private final List<Object> messages = new CopyOnWriteArrayList<>();

    private MessageCache() {
    }

    public static MessageCache getInstance() {
        return INSTANCE;
    }

    public void add(Object message) {
        messages.add(message);
    }

    /** The messages of the given type, in the order they came. */
    public <T> List<T> getMessages(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Object m : messages) {
            // Subclasses of type match too. A null entry is never returned, since isInstance(null)
            // is false.
            if (type.isInstance(m)) {
                result.add(type.cast(m));
            }
        }
        return result;
    }

    public void clear() {
        messages.clear();
    }
}
