/*
 * Polls passenger locations on a dedicated background thread and delivers each result to a
 * callback on the main thread. start2 creates the thread and posts pollRunnable. Each run reads
 * passengers from the info source (or from debug settings), hands them to the LocationFetcher,
 * then reschedules itself after intervalSeconds. Fetch results are wrapped in a message to
 * mainHandler, which caches the list and calls the callback. The volatile stopped flag is shared
 * between threads, so stop cuts off both the loop and late fetch results; pause and resume only
 * remove or repost the runnable and leave the thread running.
 */
package com.didi.nav.sdk.driver.psglocation;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.debug.DebugSettings;
import com.didi.nav.sdk.driver.psglocation.fetcher.LocationFetcher;
import com.didi.nav.sdk.driver.psglocation.fetcher.LocationFetcherImpl;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

public final class PassengerLocationPoller implements PassengerLocator {

    private static final String TAG = "PsgLocPoller";

    /**
     * Marks a location-result message; mainHandler ignores any message with another code.
     */
    private static final int MSG_WHAT_LOCATION = 0x384;

    private LocationFetcher locationFetcher;

    private PassengerLocator.PassengerInfoSource infoSource;

    private int intervalSeconds;

    private Handler mainHandler;
    private Handler workHandler;
    private HandlerThread handlerThread;

    /**
     * Written by stop and start2 and read inside pollRunnable and the fetch callback, hence
     * volatile.
     */
    private volatile boolean stopped = false;

    private PassengerInfoCallback callback;

    private List<PassengerInfo> passengerInfoList;

    public PassengerLocationPoller(Context context) {
        // Runs on the main looper, so the cached passengerInfoList and callback.onResult are
        // updated on the main thread, matching PassengerInfoCallback's contract.
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                if (msg == null || msg.what != MSG_WHAT_LOCATION) {
                    return;
                }
                NavLog.d(TAG, " handler message callback");
                passengerInfoList = (List<PassengerInfo>) msg.obj;
                if (callback != null) {
                    callback.onResult(passengerInfoList);
                }
            }
        };

        locationFetcher = new LocationFetcherImpl(context);
    }

    @Override
    public void setInfoSource(PassengerInfoSource source) {
        infoSource = source;
    }

    @Override
    public void setIntervalSeconds(int seconds) {
        intervalSeconds = seconds;
    }


    @Override
    public void start2() {
        // handlerThread doubles as the running flag: a second start2 before stop does nothing.
        // stop nulls it, so a later start2 builds a fresh thread and clears stopped.
        if (handlerThread == null) {
            NavLog.d(TAG, " call PsgLocRunnable start when mHandlerThread is null, do start");
            stopped = false;
            handlerThread = new HandlerThread("psg-location-runnable");
            handlerThread.start();
            workHandler = new Handler(handlerThread.getLooper());
            workHandler.post(pollRunnable);
        } else {
            NavLog.d(TAG, " call PsgLocRunnable start when mHandlerThread is running, do nothing");
        }
    }

    @Override
    public void stop() {
        NavLog.d(TAG, " PsgLocRunnable  stop ");
        stopped = true;
        if (handlerThread != null) {
            // quit drops pending messages on the worker looper, while stopped makes a run already
            // in progress, or a late fetch result, return without posting.
            handlerThread.quit();
            handlerThread = null;
        }

        if (workHandler != null) {
            workHandler.removeCallbacks(pollRunnable);
            workHandler = null;
        }
    }

    @Override
    public void release() {
        // Beyond stop, this removes queued result messages so no callback fires after release, and
        // drops the callback, cached list and source references.
        stop();
        callback = null;
        passengerInfoList = null;
        infoSource = null;

        if (mainHandler != null) {
            mainHandler.removeMessages(MSG_WHAT_LOCATION);
            mainHandler = null;
        }
    }

    @Override
    public void setCallback(PassengerInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public List<PassengerInfo> getPassengerInfoList() {
        return passengerInfoList;
    }

    @Override
    public void pause() {
        NavLog.d(TAG, " PsgLocRunnable  pause ");
        // Only removes the pending runnable; the thread and the stopped flag stay as they are, so
        // resume can post it again.
        if (workHandler != null) {
            workHandler.removeCallbacks(pollRunnable);
        }
    }

    @Override
    public void resume() {
        NavLog.d(TAG, " PsgLocRunnable  resume ");
        if (workHandler != null) {
            workHandler.post(pollRunnable);
        }
    }

    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (stopped) {
                return;
            }

            if (locationFetcher != null) {
                // A null source yields a null list, which is still logged and passed to the
                // fetcher.
                List<PassengerInfo> userInfoList = infoSource != null ? infoSource.getPassengerInfos() : null;
                //调试模式
                if (DebugSettings.enabled) {
                    // Debug mode replaces the source's list entirely, even when no source is set.
                    userInfoList = DebugSettings.getInstance().getPassengerInfos();
                }
                logPassengerInfos(userInfoList);
                locationFetcher.fetch(userInfoList, new LocationFetcher.Callback() {
                    @Override
                    public void onResult(List<PassengerInfo> userInfoList) {
                        // The fetch result can arrive after stop, so stopped is checked before
                        // building the message and again just before sending it.
                        if (stopped) {
                            NavLog.d(TAG, " getPsgLoc success, but is stop 1, return");
                            return;
                        }


                        // A null result is only logged; the cached list and the callback keep the
                        // previous value.
                        if (mainHandler != null && userInfoList != null) {
                            Message message = mainHandler.obtainMessage();
                            message.what = MSG_WHAT_LOCATION;
                            message.obj = userInfoList;

                            if (stopped) {
                                NavLog.d(TAG, " getPsgLoc success, but is stop 2, return");
                                return;
                            }

                            try {
                                mainHandler.sendMessage(message);
                                NavLog.d(TAG, " getPsgLoc success, post msg ok");
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                NavLog.d(TAG, " getPsgLoc success, post msg fail, e:" + e.toString());
                            }
                        } else {
                            NavLog.d(TAG, " getPsgLoc success, but mainHandler is null:"
                                    + (mainHandler == null)
                                    + ", userInfoList is null:"
                                    + (userInfoList == null));
                        }
                    }
                });
            }
            if (workHandler != null) {
                try {
                    // Reschedules whether or not the fetch has returned. For example,
                    // intervalSeconds 5 posts the next run 5000 ms later; with the field's default
                    // of 0 the next run is posted with no delay.
                    workHandler.postDelayed(pollRunnable, intervalSeconds * 1000);
                } catch (Exception ignore) {
                }
            }
        }

        // Builds one log line listing each passenger and the current interval, or a short line
        // when the list is null.
        private void logPassengerInfos(List<PassengerInfo> userInfoList) {
            if (userInfoList == null) {
                NavLog.d(TAG, "PsgLocRunnable loop start, userInfoList is null");
                return;
            }
            String log = "PsgLocRunnable loop start";
            for (PassengerInfo i : userInfoList) {
                log += (", info is " + i);
            }
            log += (", intervalTime:" + intervalSeconds);
            NavLog.d(TAG, log);
        }
    };

}
