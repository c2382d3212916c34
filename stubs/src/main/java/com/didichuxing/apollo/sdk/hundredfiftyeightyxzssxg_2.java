// Stand-in for the Apollo remote-toggle SDK: its obfuscated entry name; reads the ApolloSdk store.
package com.didichuxing.apollo.sdk;

public class hundredfiftyeightyxzssxg_2 {
    public static ApolloToggle hundredfiftyeightyxzssxg(String name) {
        return ApolloSdk.getToggle(name);
    }

    public static ApolloToggle hundredfiftyeightyxzssxg(String name, boolean defaultAllow) {
        return ApolloSdk.getToggle(name, defaultAllow);
    }
}
