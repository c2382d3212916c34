/*
 * Adapts an Apollo Experiment to the native ApolloExperiment interface. Each typed getParam
 * forwards to decodeParam, which turns the byte key into a parameter name and asks the experiment,
 * passing the default along. The default's type fixes the type of the returned value.
 */
package com.didi.hawiinav.core.engine.apollo;

import com.didi.hawiinav.swig.ApolloExperiment;
import com.didichuxing.apollo.sdk.Experiment;

public class ExperimentParams extends ApolloExperiment {
    private Experiment experiment = null;
    public ExperimentParams(Experiment box) {
        experiment = box;
    }

    @Override
    public int getParam(byte[] key, int defVal) {
        return decodeParam(key,defVal);
    }

    @Override
    public float getParam(byte[] key, float defVal) {
        return decodeParam(key,defVal);
    }

    @Override
    public String getParam(byte[] key, String defVal) {
        return decodeParam(key,defVal);
    }

    /**
     * Returns defVal when the key or experiment is null.
     */
    public <T> T decodeParam(byte[] key,T defVal){
        if(null == key || experiment == null){
            return defVal;
        }
        // Decodes the key bytes with the platform default charset.
        String paramName = new String(key);
        // The experiment receives defVal and chooses what to return when the name is absent.
        return experiment.getParam(paramName,defVal);
    }
}
