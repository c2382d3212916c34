package com.didi.map.sug.business.model;

import com.didi.map.sug.business.search.DistanceCallback;

/** Told the result of a distance check. */
public interface OnCheckDistanceListener extends DistanceCallback {
}
