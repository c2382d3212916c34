// Stand-in for the offline-package SDK's log hook (see IHttpAdapter).
package com.didichuxing.pkg.download.log;

public interface Logger {
    void log(String tag, String msg);
}
