package com.didi.map.sug.business.search;

import android.content.Context;

import com.didi.map.sug.business.data.POI;
import com.didi.map.sug.business.model.OnCheckDistanceListener;

/** Checks a place chosen on the sug page before the page hands it back. */
public interface CheckDistanceModel {
    /**
     * The page finishes only when the listener gets true. false leaves it open with the list as it
     * was.
     */
    void checkDistance(Context context, POI poi, OnCheckDistanceListener checkDistanceListener);
}
