package com.didi.sdk.business.core.carstatus.api;

import android.os.Bundle;

import com.didi.sdk.business.api.ApiLogger;
import com.didi.sdk.business.api.serving.ServingApi;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.BaseListener;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.Listener;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.OffStateListener;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.OnlineState;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.OnlineStateListener;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.Request;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.Wrapper;
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.didi.sdk.business.core.carstatus.api.model.InterceptRequest;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The car status: whether the driver is online (listening for orders), the start and end of
 * work, and the intercepts the server sends against a change. Listeners are told of each change.
 */
public final class CarStatusApi {

    private static final String TAG = "CarStatusApi";

    private static final CarStatusApi INSTANCE = new CarStatusApi();

    private final CopyOnWriteArrayList<BaseListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Offline until a state is set.
     */
    private volatile OnlineState state = OnlineState.OFFLINE;
    /**
     * True from the start of startOff until the next setState, covering the onStartOff callbacks.
     */
    private volatile boolean starting;
    private volatile InterceptRequest lastIntercept;

    private CarStatusApi() {
    }

    public static CarStatusApi getInstance() {
        return INSTANCE;
    }

    public OnlineState getState() {
        return state;
    }

    public boolean isOnline() {
        return state == OnlineState.ONLINE;
    }

    /** Online, or on the way there (work started, state not yet set). */
    public boolean isActive() {
        return isOnline() || starting;
    }

    /** Car status drives location and speech only while the driver is at work. */
    public boolean isEnabled() {
        return isActive();
    }

    public Wrapper getOnlineStateWrapper() {
        return Wrapper.of(state);
    }

    public void updateOnlineState(Wrapper wrapper) {
        setState(wrapper == null ? OnlineState.OFFLINE : wrapper.state);
    }

    public void updateOnlineState(OnlineState onlineState) {
        setState(onlineState);
    }

    /** Sets the state; listeners hear only a change. */
    public void setState(OnlineState newState) {
        // A null state counts as offline.
        if (newState == null) {
            newState = OnlineState.OFFLINE;
        }
        OnlineState old = state;
        state = newState;
        // Any setState ends the starting window, even one that sets offline.
        starting = false;
        // Serving is told on every call, even without a change, so it follows each set.
        ServingApi.getInstance().setOnline(newState == OnlineState.ONLINE);
        // A repeat of the same state stops here: no log and no listener calls.
        if (old == newState) {
            return;
        }
        ApiLogger.getInstance().info(TAG, "state " + old + " -> " + newState);
        // Listener.onStateChanged gets true only for OFFLINE; any other state gives false.
        boolean offline = newState == OnlineState.OFFLINE;
        for (BaseListener l : listeners) {
            if (l instanceof Listener) {
                ((Listener) l).onStateChanged(offline);
            }
            if (l instanceof OnlineStateListener) {
                ((OnlineStateListener) l).onOnlineStateChanged(newState);
            }
        }
        // A second loop, so every off-state listener hears the end only after all state listeners
        // have heard the change.
        if (offline) {
            for (BaseListener l : listeners) {
                if (l instanceof OffStateListener) {
                    ((OffStateListener) l).onEndOff(true, new Bundle());
                }
            }
        }
    }

    /** Starts work: the off-state listeners hear the start, then the driver is online. */
    public void startOff() {
        // Set before the callbacks, so the off-state listeners see isActive true.
        starting = true;
        for (BaseListener l : listeners) {
            if (l instanceof OffStateListener) {
                ((OffStateListener) l).onStartOff(true, new Bundle());
            }
        }
        // When already online, listeners still get onStartOff but no state change.
        setState(OnlineState.ONLINE);
    }

    /** Ends work: the driver goes offline. */
    public void endOff() {
        setState(OnlineState.OFFLINE);
    }

    public void request(Request request) {
        if (request == null) {
            return;
        }
        // Any target other than ONLINE, including null, ends work.
        if (request.target == OnlineState.ONLINE) {
            startOff();
        } else {
            endOff();
        }
    }

    /**
     * Takes an intercept the server sent against the driver's work (e.g. a face check): it is
     * kept until the check's result comes back through {@link #onInterceptResult}.
     */
    public void intercept(InterceptRequest request) {
        if (request == null) {
            return;
        }
        // A newer intercept replaces the pending one; only the last one's callback will be told.
        lastIntercept = request;
        InterceptModel model = request.getModel();
        ApiLogger.getInstance().info(TAG, "intercept type=" + (model == null ? null : model.type));
    }

    /** The result of the pending intercept's check; a failed check ends work. */
    public void onInterceptResult(boolean success) {
        InterceptRequest request = lastIntercept;
        // Cleared first, so a result is taken once. A later call finds no request and only ends
        // work on failure.
        lastIntercept = null;
        if (!success) {
            // Work ends before the callback runs, so the callback already sees the driver offline.
            endOff();
        }
        if (request != null && request.getFaceVerifyCallback() != null) {
            request.getFaceVerifyCallback().onResult(success);
        }
    }

    public InterceptRequest getLastIntercept() {
        return lastIntercept;
    }

    public void addListener(BaseListener listener) {
        // Null and repeat listeners are not added.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Adds the listener the same way as addListener.
     */
    public void registerListener(Listener listener) {
        addListener(listener);
    }

    public void removeListener(BaseListener listener) {
        listeners.remove(listener);
    }
}
