package com.didi.hawaii.gesture;

import java.util.Set;

/**
 * A detector that acts as a rule over some pointer ids, satisfied or not.
 */
public interface PointerRule {
    Set<Integer> getPointerIds();

    boolean isSatisfied();
}
