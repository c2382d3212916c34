package com.didi.map.sug.business.search;

/** Told whether a chosen place passed the distance check. */
public interface DistanceCallback {
    void onResult(boolean pass);
}
