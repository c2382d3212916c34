// Stand-in for the Apollo remote-toggle SDK: lets the host add params to its toggle request.
package com.didichuxing.apollo.sdk.net;

public abstract class RequestHandler {
    public abstract void handleRequestParams(RequestParams requestParams);
}
