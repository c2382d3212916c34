package com.didi.sdk.business.core.carstatus.api;

import android.os.Bundle;

/**
 * The driver's online (listening) state: its values, its listeners and the requests that change
 * it. {@link CarStatusApi} holds the state and tells the listeners.
 */
public interface OnlineStateBusinessServiceProvider {

    /** The state the app reads while nothing has told CarStatusApi otherwise. */
    static OnlineState getOnlineState() {
        // Reads CarStatusApi's current value on every call; nothing is kept here, so two calls may
        // differ.
        return CarStatusApi.getInstance().getState();
    }

    enum OnlineState {
        OFFLINE(0),
        ONLINE(1);

        /**
         * The value fromEventType compares with. Changing ONLINE's 1 changes which incoming type
         * reads as online.
         */
        public final int eventType;

        OnlineState(int eventType) {
            this.eventType = eventType;
        }

        /** Event type 1 (from the message centre or a dialog button) is online; any other is offline. */
        public static OnlineState fromEventType(int eventType) {
            return eventType == ONLINE.eventType ? ONLINE : OFFLINE;
        }
    }

    /** Any listener CarStatusApi.addListener accepts; it is told what it implements. */
    interface BaseListener {
    }

    /** Told on every change of the online state. */
    interface Listener extends BaseListener {
        /**
         * true means offline, the reverse of OnlineState.ONLINE.
         */
        void onStateChanged(boolean isOffline);
    }

    /** Told when the driver starts work (going online) and when work ends (offline). */
    interface OffStateListener extends BaseListener {
        void onStartOff(boolean success, Bundle extras);

        void onEndOff(boolean success, Bundle extras);
    }

    /** Told of the new state itself. */
    interface OnlineStateListener extends BaseListener {
        /**
         * The default does nothing, so implementers may leave it out. Adapter does not override it
         * either.
         */
        default void onOnlineStateChanged(OnlineState state) {
        }
    }

    /**
     * Empty bodies for every listener kind, so a subclass overrides only the calls it wants.
     */
    abstract class Adapter implements Listener, OffStateListener, OnlineStateListener {
        @Override
        public void onStateChanged(boolean isOffline) {
        }

        @Override
        public void onStartOff(boolean success, Bundle extras) {
        }

        @Override
        public void onEndOff(boolean success, Bundle extras) {
        }
    }

    /** A state with the time it was taken, handed back to CarStatusApi to apply it again. */
    final class Wrapper {
        public final OnlineState state;
        public final long time;

        private Wrapper(OnlineState state, long time) {
            this.state = state;
            this.time = time;
        }

        public static Wrapper of(OnlineState state) {
            // A null state is stored as OFFLINE, so state is never null. time is wall-clock
            // milliseconds at creation.
            return new Wrapper(state == null ? OnlineState.OFFLINE : state, System.currentTimeMillis());
        }

        /** A copy of another wrapper's state, stamped now. */
        public static Wrapper of(Wrapper wrapper) {
            // A null wrapper gives an OFFLINE wrapper, not null. The other wrapper's time is
            // dropped.
            return of(wrapper == null ? null : wrapper.state);
        }
    }

    /** A request to go online, carrying the parameters of what asked for it. */
    final class Request {
        public final OnlineState target;
        public final Object params;

        private Request(OnlineState target, Object params) {
            this.target = target;
            this.params = params;
        }

        public static Request create(Object params) {
            // The one-argument form always targets ONLINE.
            return new Request(OnlineState.ONLINE, params);
        }

        public static Request create(OnlineState target, Object params) {
            // target is kept as given, null included, unlike Wrapper.of.
            return new Request(target, params);
        }
    }
}
