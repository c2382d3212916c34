// Stand-in for the Apollo remote-toggle SDK: a toggle's state as the store holds it.
package com.didichuxing.apollo.sdk;

import java.util.Map;

public class ApolloToggle implements Toggle, ApolloResult {
    private final String name;
    private final boolean allow;
    private final ParamExperiment experiment;

    public ApolloToggle(String name, boolean allow, String group, Map<String, ?> params) {
        this.name = name;
        this.allow = allow;
        this.experiment = new ParamExperiment(group, params);
    }

    @Override public String getName() { return name; }
    @Override public boolean allow() { return allow; }
    @Override public boolean getAllow() { return allow; }
    @Override public boolean isEnabled() { return allow; }
    @Override public ParamExperiment getExperiment() { return experiment; }
    @Override public ParamExperiment getParams() { return experiment; }
    @Override public ParamExperiment getConfig() { return experiment; }

    /** The experiment's variation, only while the toggle is on. */
    public ParamExperiment getVariation() {
        return allow ? experiment : null;
    }
}
