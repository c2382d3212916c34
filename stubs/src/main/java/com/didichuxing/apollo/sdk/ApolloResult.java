// Stand-in for the Apollo remote-toggle SDK: a config as ApolloSdk.getConfig returns it.
package com.didichuxing.apollo.sdk;

public interface ApolloResult extends IToggle {
}
