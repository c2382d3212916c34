// Stand-in for the Apollo remote-toggle SDK: one error log.
package com.didichuxing.apollo.sdk.log;

public class ApolloErrorLog {
}
