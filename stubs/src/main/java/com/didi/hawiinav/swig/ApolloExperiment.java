package com.didi.hawiinav.swig;

/** Stand-in for the native navigation engine's SWIG experiment parameters. */
public class ApolloExperiment {
    public int getParam(byte[] key, int defVal) {
        return defVal;
    }

    public float getParam(byte[] key, float defVal) {
        return defVal;
    }

    public String getParam(byte[] key, String defVal) {
        return defVal;
    }
}
