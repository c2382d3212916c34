// Stand-in for the Apollo remote-toggle SDK: another name its callers give an experiment.
package com.didichuxing.apollo.sdk;

public interface ApolloParams extends Experiment {
}
