/*
 * Wraps an Apollo Toggle for native callers and treats a missing toggle as disallowed. An
 * experiment is offered only while the toggle allows.
 */
package com.didi.hawiinav.core.engine.apollo;

import com.didi.hawiinav.swig.ApolloExperiment;
import com.didi.hawiinav.swig.ApolloToggle;
import com.didichuxing.apollo.sdk.Experiment;
import com.didichuxing.apollo.sdk.Toggle;

public class ProviderToggle extends ApolloToggle {
    private Toggle provider = null;
    public ProviderToggle(Toggle toggle) {
        provider = toggle;
    }
    @Override
    public boolean allow() {
        boolean ret = false;
        if(provider != null)
            ret = provider.allow();
        return ret;
    }

    public ApolloExperiment getExperiment() {
        ApolloExperiment ret = null;
        // Queries allow again here, so the answer can differ from an earlier allow call; when
        // disallowed the result is null.
        if(provider != null && provider.allow()){
            Experiment box = provider.getExperiment();
            // If box is null, the wrapper's decodeParam returns every default.
            ret = new ExperimentParams(box);
        }
        return ret;
    }
}
