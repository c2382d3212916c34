package com.didi.sdk.log;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

/**
 * The SDK's log: a logger of the logging SDK per tag.
 */
public class SdkLog {

    public static Logger tag(String tag) {
        return LoggerFactory.getLogger(tag);
    }
}
