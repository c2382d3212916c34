/*
 * Singleton entry point that loads a LocTransferController through the SPI ServiceLoader and
 * forwards each call to it unchanged. Every public method fetches the controller first and returns
 * without effect when it is null, so callers need no check of their own.
 */
package com.weltetor.loc.transfer.api;

import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.Map;

public class VadFacade {

    /**
     * State codes from 0 for idle through 6 for error; none are referenced inside this class.
     */
    public static final int STATUS_IDLE = 0;

    public static final int STATUS_START = 1;

    public static final int STATUS_WAIT = 2;

    public static final int STATUS_PROCESSING = 3;

    public static final int STATUS_SILENCE = 4;

    public static final int STATUS_END = 5;

    public static final int STATUS_ERROR = 6;

    /**
     * A separate set reusing the values 1 and 2 of STATUS_START and STATUS_WAIT, so a value alone
     * does not say which set it belongs to.
     */
    public static final int STATUS_RUNNING = 1;

    public static final int STATUS_DONE = 2;

    private static volatile VadFacade instance;
    private LocTransferController controller = null;

    private VadFacade() {
        // Runs once, when InstanceHolder is first initialized, so the SPI lookup happens on the
        // first getInstance call and its result is kept afterwards.
        controller = ServiceLoader.load(LocTransferController.class).get();
    }

    public static VadFacade getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * timeoutMills and map are passed on unchecked; their meaning is up to the controller.
     */
    public void configure(int timeoutMills, Map<String, String> map) {
        LocTransferController con = getController();
        if (con == null) {
            return;
        }
        con.configure(timeoutMills, map);
    }

    public void reconfigure(int timeoutMills, Map<String, String> map) {
        LocTransferController con = getController();
        if (con == null) {
            return;
        }
        con.reconfigure(timeoutMills, map);
    }

    public void setResultListener(ResultListener callback) {
        LocTransferController con = getController();
        if (con == null) {
            return;
        }
        con.setResultListener(callback);
    }

    public void removeResultListener(ResultListener callback) {
        LocTransferController con = getController();
        if (con == null) {
            return;
        }
        con.removeResultListener(callback);
    }

    public void setCallback(VadCallback callback) {
        LocTransferController con = getController();
        if (con == null) {
            return;
        }
        con.setCallback(callback);
    }

    public void removeCallback(VadCallback callback) {
        LocTransferController con = getController();
        if (con == null) {
            return;
        }
        con.removeCallback(callback);
    }

    public void stop() {
        LocTransferController con = getController();
        if (con == null) {
            return;
        }
        con.stop();
    }

    public void start() {
        LocTransferController con = getController();
        if (con == null) {
            return;
        }
        con.start();
    }

    public void setMode(int mode) {
        LocTransferController con = getController();
        if (con == null) {
            return;
        }
        con.setMode(mode);
    }

    public void setMessageListener(MessageListener listener) {
        LocTransferController con = getController();
        if (con == null) {
            return;
        }
        con.setMessageListener(listener);
    }


    /**
     * Single access point to the loaded controller, used by every forwarding method.
     */
    private LocTransferController getController() {
        return controller;
    }

    /**
     * Holder idiom: the JVM initializes this class lazily and thread-safely on first access.
     */
    private static class InstanceHolder {
        static final VadFacade INSTANCE = new VadFacade();
    }
}
