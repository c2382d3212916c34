// Stand-in for the Apollo remote-toggle SDK: the short entry name; reads the ApolloSdk store.
package com.didichuxing.apollo.sdk;

public class Apollo {
    public static ApolloToggle getToggle(String name) {
        return ApolloSdk.getToggle(name);
    }

    public static ApolloToggle getToggle(String name, boolean defaultAllow) {
        return ApolloSdk.getToggle(name, defaultAllow);
    }
}
