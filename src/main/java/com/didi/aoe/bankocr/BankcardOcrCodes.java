/*
 * Constants for processing states. Idle is zero and every other state is a distinct power of two,
 * so several states can be OR-ed into one int mask.
 */
package com.didi.aoe.bankocr;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

public class BankcardOcrCodes {
    private static final Logger logger = LoggerFactory.getLogger("BankOcr");

    public static final int STATE_IDLE = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 1 << 1;
    public static final int STATE_RUNNING = 1 << 2;

    public static final int STATE_FINISHED = 1 << 3;
    public static final int STATE_FAILED = 1 << 4;
}
