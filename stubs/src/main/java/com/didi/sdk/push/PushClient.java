/*
 * Stand-in for the push channel SDK (com.didi.sdk.push). Push delivery is a server; this client
 * holds no connection: a message handed to deliver() (by the start command or a test) goes to the
 * receive listeners registered under its message type's key, as the channel would pass it on.
 */
package com.didi.sdk.push;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushClient {

    public static final class Option {
        public String token;
        public String host;
    }

    private static final PushClient CLIENT = new PushClient();

    private final Map<Long, List<PushReceiveListener<ByteArrayPushResponse>>> listeners = new ConcurrentHashMap<>();
    private volatile Option option = new Option();
    private volatile boolean connected;

    public static PushClient getClient() {
        return CLIENT;
    }

    public Option getOption() {
        return option;
    }

    /** Starts a new session: the listeners of the previous one are dropped. */
    public void init(Option option) {
        this.option = option;
        listeners.clear();
    }

    public void startPush() {
        connected = true;
    }

    public void stopPush() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    @SuppressWarnings("unchecked")
    public void registerPushReceiveListener(PushKey key, PushReceiveListener<? extends ByteArrayPushResponse> listener) {
        List<PushReceiveListener<ByteArrayPushResponse>> list =
                listeners.computeIfAbsent(key.generateKey(), k -> new CopyOnWriteArrayList<>());
        if (!list.contains(listener)) {
            list.add((PushReceiveListener<ByteArrayPushResponse>) listener);
        }
    }

    public void unregisterPushReceiveListener(PushKey key, PushReceiveListener<? extends ByteArrayPushResponse> listener) {
        List<PushReceiveListener<ByteArrayPushResponse>> list = listeners.get(key.generateKey());
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Hands one message to the listeners of its type; returns how many received it. */
    public int deliver(int msgType, byte[] data) {
        List<PushReceiveListener<ByteArrayPushResponse>> list =
                listeners.get(PushKey.Creator.createPushMsgKey(msgType).generateKey());
        if (list == null) {
            return 0;
        }
        ByteArrayPushResponse response = new ByteArrayPushResponse(msgType, data);
        for (PushReceiveListener<ByteArrayPushResponse> l : new ArrayList<>(list)) {
            l.onReceive(response);
        }
        return list.size();
    }
}
