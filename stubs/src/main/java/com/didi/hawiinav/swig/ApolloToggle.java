package com.didi.hawiinav.swig;

/** Stand-in for the native navigation engine's SWIG toggle. */
public class ApolloToggle {
    public boolean allow() {
        return false;
    }

    public ApolloExperiment getExperiment() {
        return null;
    }
}
