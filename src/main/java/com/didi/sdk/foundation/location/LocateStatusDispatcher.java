/*
 * Fans out locate start and stop signals to two listener sources: listeners added and removed at
 * runtime, and implementations loaded through ServiceLoader. start and stop each run one round
 * that calls the runtime listeners first and the loaded ones second. The runtime set is backed by
 * a ConcurrentHashMap, so adding the same listener twice still gives one call per round.
 */
package com.didi.sdk.foundation.location;

import com.didi.sdk.business.api.ApiLogger;
import com.didi.sdk.business.api.LocationApi;
import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 定位启停监控接口的分发器
 */
class LocateStatusDispatcher {
    private static final String TAG = "KfLocateStatusDispatcher";

    /**
     * 监听定位启停的接口集合
     */
    private final Set<LocationApi.LocateStatusListener> listeners =
            Collections.newSetFromMap(new ConcurrentHashMap<LocationApi.LocateStatusListener, Boolean>());

    /**
     * 通过 ServiceLoader 载入的接口实现，静态启停监听
     */
    private final ServiceLoader<LocationApi.LocateStatusListener> staticListeners =
            ServiceLoader.load(LocationApi.LocateStatusListener.class);

    public LocateStatusDispatcher() {
        // Walks the loaded implementations at construction only to log each class name.
        for (LocationApi.LocateStatusListener staticListener : staticListeners) {
            ApiLogger.getInstance().debug(TAG, "添加定位启停监听（静态注册）：" + staticListener.getClass().getName());
        }
    }

    void addListener(LocationApi.LocateStatusListener listener) {
        ApiLogger.getInstance().debug(TAG, "添加定位启停监听（动态注册）：" + listener.getClass().getName());
        listeners.add(listener);
    }

    void removeListener(LocationApi.LocateStatusListener listener) {
        ApiLogger.getInstance().debug(TAG, "移除定位启停监听（动态注册）：" + listener.getClass().getName());
        listeners.remove(listener);
    }

    void start() {
        notifyLocateStatus(true);
    }

    void stop() {
        notifyLocateStatus(false);
    }

    private void notifyLocateStatus(boolean isStart) {
        // 先通知动态注册的监听，再通知静态注册的监听
        List<LocationApi.LocateStatusListener> tmpListeners = new ArrayList<>(listeners);
        for (LocationApi.LocateStatusListener listener : tmpListeners) {
            if (isStart) {
                // A listener that throws ends the round, so the remaining runtime listeners and
                // every static one are skipped.
                listener.start();
            } else {
                listener.stop();
            }
        }

        for (LocationApi.LocateStatusListener listener : staticListeners) {
            if (isStart) {
                listener.start();
            } else {
                listener.stop();
            }
        }
    }
}
