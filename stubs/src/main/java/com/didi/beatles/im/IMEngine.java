// Stand-in for the IM (chat) SDK's session store (no registry serves it): one chat session per
// driver, passenger and order, numbered in the order they are first asked for; a session sync,
// which the SDK fetches from its chat server, is recorded.
package com.didi.beatles.im;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IMEngine {

    private static final IMEngine INSTANCE = new IMEngine();

    private final Map<String, Long> sessions = new HashMap<>();
    /** The sessions synced, in order. */
    public final List<Long> syncedSessions = new CopyOnWriteArrayList<>();

    public static IMEngine getInstance() {
        return INSTANCE;
    }

    public synchronized long getSessionId(String selfUid, String peerUid, String orderId) {
        String key = selfUid + '|' + peerUid + '|' + orderId;
        Long id = sessions.get(key);
        if (id == null) {
            id = sessions.size() + 1L;
            sessions.put(key, id);
        }
        return id;
    }

    public void syncSession(long sessionId) {
        syncedSessions.add(sessionId);
    }
}
