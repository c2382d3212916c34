package com.didi.safety.god;

/** The values the safety detection reports with, asked of the host each time. */
public interface InitParamsProvider {

    /**
     * Doubles with no range enforced by this interface.
     */
    double getScore();

    double getConfidence();

    String getSessionId();
}
