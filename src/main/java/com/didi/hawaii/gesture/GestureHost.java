package com.didi.hawaii.gesture;

import android.util.Pair;

import java.util.List;
import java.util.Set;

/**
 * What a gesture detector asks of the view hosting it: the pointer groups, the detectors that
 * act as rules, whether gestures are allowed and its config pair.
 */
public interface GestureHost {
    List<Set<Integer>> getPointerGroups();

    List<BaseGestureDetector<?>> getRules();

    boolean isAllowed();

    Pair<String, Float> getConfigPair();
}
