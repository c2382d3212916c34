// Stand-in for the Apollo remote-toggle SDK (no registry serves it): a toggle as its callers read it.
package com.didichuxing.apollo.sdk;

public interface IToggle {
    String getName();

    boolean allow();

    /** Kotlin callers read allow as a property. */
    boolean getAllow();

    boolean isEnabled();

    ParamExperiment getExperiment();

    ParamExperiment getParams();

    ParamExperiment getConfig();
}
