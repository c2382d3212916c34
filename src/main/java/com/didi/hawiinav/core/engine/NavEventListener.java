/*
 * Callback contract for navigation notifications keyed by a uid string. It covers lifecycle,
 * progress, route attachment and arrival, plus a timing hook, a reset, and a mapping from a
 * NavEvent to an integer code.
 */
package com.didi.hawiinav.core.engine;

import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavEvent;

public interface NavEventListener {
    void notifyStart(String uid);

    void notifyFinish(String uid,int result);

    void notifyProgress(String uid,int progress);

    void notifyIndex(String uid, int index);

    void notifyCount(String uid, int count);

    /**
     * Both arguments are mutable public-field holders, so a listener that keeps them should copy
     * the values it needs.
     */
    void notifyRoute(String uid, AttachResult attachResult,ActionPoint endPoint,boolean isFirstPart);

    void notifyDetails(String uid,int second,long[] total);

    void notifyMessage(String uid, String msg);

    void notifyTip(String uid, String tips);

    void notifyArrived(String uid, NavArrivedEventBackInfo info);

    void notifyArrivedInfo(String uid, NavArrivedEventBackInfo info);

    void recordTime(long pts, String tag);

    void reset();

    int getEventCode(NavEvent evt);
}
