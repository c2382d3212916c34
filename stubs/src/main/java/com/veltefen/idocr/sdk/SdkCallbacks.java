/* Stand-in for the ID-reader SDK's callback types. */
package com.veltefen.idocr.sdk;

public class SdkCallbacks {
    public interface LogSink {
        void onLog(String text);

        void onException(Exception e);
    }

    public interface SdkListener {
    }
}
