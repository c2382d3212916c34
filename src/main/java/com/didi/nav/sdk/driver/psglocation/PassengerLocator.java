/*
 * Contract for a passenger-location poller. Callers set a source, an interval in seconds and a
 * callback, then drive it with start2, pause, resume, stop and release. getPassengerInfoList
 * returns the most recent result.
 */
package com.didi.nav.sdk.driver.psglocation;

import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

public interface PassengerLocator {

    public interface PassengerInfoSource {
        List<PassengerInfo> getPassengerInfos();
    }

    public interface PassengerInfoCallback {
        //主线程内回调
        public void onResult(List<PassengerInfo> passengerInfoList);
    }

    public void setInfoSource(PassengerInfoSource source);

    public void setIntervalSeconds(int seconds);

    public void start2();

    public void stop();

    public void release();

    public void setCallback(PassengerInfoCallback callback);

    public List<PassengerInfo> getPassengerInfoList();

    public void pause();

    public void resume();

}
