/*
 * Makes the loaded PushService implementation reachable through one shared object that itself
 * implements PushService. The implementation is looked up once, when the singleton is built, and
 * stored in a final field; every method then tests that field and forwards its arguments
 * unchanged. When no implementation was found, calls degrade instead of failing: void methods do
 * nothing, boolean queries answer false, and getState, the four send methods and resolveName
 * return null. Callers must therefore handle null results and should not read a false query as
 * proof of a real disconnected state.
 */
package com.didi.sdk.business.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.squareup.wire.Message;

import java.math.BigInteger;

/**
 * Singleton that forwards every call to the loaded {@link PushService}; calls are ignored
 * (or return null/false) when no implementation is available.
 */
public final class PushServiceProxy implements PushService {
    /**
     * Resolved once per instance, and since the class has one instance this lookup runs once; a
     * provider that becomes available later is never seen. A null result here is the case every
     * method below guards against.
     */
    private final PushService delegate = ((PushService) ServiceLoader.load(PushService.class).get());

    /**
     * Holder idiom: the JVM initialises this nested class, and so builds INSTANCE and runs the
     * ServiceLoader lookup, only on the first getInstance call, with class initialisation
     * providing the thread safety.
     */
    private static final class Holder {
        static final PushServiceProxy INSTANCE = new PushServiceProxy();
    }

    /**
     * Private so that Holder is the only place an instance is created.
     */
    private PushServiceProxy() {
    }

    public static final PushServiceProxy getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final void setState(PushState state) {
        // Each method reads the field into a local and tests it before forwarding, and every
        // method below repeats this pattern.
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.setState(state);
        }
    }

    @Override
    public final PushState getState() {
        PushService delegate = this.delegate;
        if (delegate != null) {
            return delegate.getState();
        }
        return null;
    }

    @Override
    public final void flush() {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.flush();
        }
    }

    @Override
    public final void disconnect() {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.disconnect();
        }
    }

    @Override
    public final void setForeground(boolean foreground) {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.setForeground(foreground);
        }
    }

    @Override
    public final void stop() {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.stop();
        }
    }

    /**
     * The && short-circuits, so without an implementation this answers false without any call;
     * false here can mean either not connected or no service at all.
     */
    @Override
    public final boolean isConnected() {
        PushService delegate = this.delegate;
        return delegate != null && delegate.isConnected();
    }

    @Override
    public final void reset() {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.reset();
        }
    }

    @Override
    public final void setBackground(boolean background) {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.setBackground(background);
        }
    }

    @Override
    public final void open() {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.open();
        }
    }

    @Override
    public final boolean isRunning() {
        PushService delegate = this.delegate;
        return delegate != null && delegate.isRunning();
    }

    /**
     * With no implementation, start is a silent no-op, so a later isRunning still answers false.
     */
    @Override
    public final void start() {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.start();
        }
    }

    @Override
    public final void pause() {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.pause();
        }
    }

    @Override
    public final void resume() {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.resume();
        }
    }

    @Override
    public final void addPushMsgHandler(com.didi.sdk.dpush.PushMsgHandler handler) {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.addPushMsgHandler(handler);
        }
    }

    @Override
    public final void removePushMsgHandler(com.didi.sdk.dpush.PushMsgHandler handler) {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.removePushMsgHandler(handler);
        }
    }

    @Override
    public final void addApiMsgHandler(com.didi.sdk.business.api.push.ApiMsgHandler handler) {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.addApiMsgHandler(handler);
        }
    }

    @Override
    public final void removeApiMsgHandler(com.didi.sdk.business.api.push.ApiMsgHandler handler) {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.removeApiMsgHandler(handler);
        }
    }

    /**
     * Registration methods forward the same object the caller passed; without an implementation
     * nothing is stored, so a later remove call is also a no-op.
     */
    @Override
    public final void addCallback(PushCallback<?> callback) {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.addCallback(callback);
        }
    }

    @Override
    public final void removeCallback(PushCallback<?> callback) {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.removeCallback(callback);
        }
    }

    @Override
    public final void addStatusListener(com.didi.sdk.tpush.StatusListener listener) {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.addStatusListener(listener);
        }
    }

    @Override
    public final void removeStatusListener(com.didi.sdk.tpush.StatusListener listener) {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.removeStatusListener(listener);
        }
    }

    @Override
    public final void addListener(PushListener listener) {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.addListener(listener);
        }
    }

    @Override
    public final void removeListener(PushListener listener) {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.removeListener(listener);
        }
    }

    @Override
    public final void registerReceiver(BroadcastReceiver broadcastReceiver) {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.registerReceiver(broadcastReceiver);
        }
    }

    @Override
    public final void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * A null result cannot tell the caller whether the implementation returned null or no
     * implementation exists, and the other three send methods behave the same way.
     */
    @Override
    public final BigInteger sendTyped(MsgType msgType, Message message) {
        PushService delegate = this.delegate;
        if (delegate != null) {
            return delegate.sendTyped(msgType, message);
        }
        return null;
    }

    @Override
    public final BigInteger sendMessage(int type, Message message) {
        PushService delegate = this.delegate;
        if (delegate != null) {
            return delegate.sendMessage(type, message);
        }
        return null;
    }

    @Override
    public final BigInteger sendBinary(int type, BinaryMsg binaryMsg) {
        PushService delegate = this.delegate;
        if (delegate != null) {
            return delegate.sendBinary(type, binaryMsg);
        }
        return null;
    }

    /**
     * The byte array reference is passed through as is; the proxy neither copies nor checks it.
     */
    @Override
    public final BigInteger sendBytes(int type, byte[] bytes) {
        PushService delegate = this.delegate;
        if (delegate != null) {
            return delegate.sendBytes(type, bytes);
        }
        return null;
    }

    @Override
    public final void clearAll() {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.clearAll();
        }
    }

    /**
     * Close, clearAll and the other void calls return nothing, so a caller has no way to learn
     * from the proxy that nothing happened.
     */
    @Override
    public final void close() {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.close();
        }
    }

    /**
     * Same short-circuit as isConnected, so this also answers false when no implementation exists.
     */
    @Override
    public final boolean isActive() {
        PushService delegate = this.delegate;
        return delegate != null && delegate.isActive();
    }

    @Override
    public final void addIntentFilter(Intent intent) {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.addIntentFilter(intent);
        }
    }

    @Override
    public final void subscribe(String topic) {
        PushService delegate = this.delegate;
        if (delegate != null) {
            delegate.subscribe(topic);
        }
    }

    /**
     * Falls back to null, not to the given name, when no implementation is loaded.
     */
    @Override
    public final String resolveName(Context context, String name) {
        PushService delegate = this.delegate;
        if (delegate != null) {
            return delegate.resolveName(context, name);
        }
        return null;
    }
}
