// Stand-in for the Apollo remote-toggle SDK: receives its toggle-read logs.
package com.didichuxing.apollo.sdk.log;

public interface ILogDelegate {
    void saveLog(ApolloLog log);

    void saveErrorLog(ApolloErrorLog errorLog);
}
