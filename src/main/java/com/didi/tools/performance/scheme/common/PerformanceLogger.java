/*
 * Routes tagged log messages through one process-wide PerformanceLogger, whose behaviour comes
 * from setInstance or, if none was set, a lazily created LogcatLogger at debug level. LogcatLogger
 * sends each call two ways: to Android logcat, filtered by the level given at construction, and
 * always to a Logger obtained from LoggerFactory with the first throwable's stack trace appended.
 * Only the first throwable of the varargs is ever used.
 */
package com.didi.tools.performance.scheme.common;

import android.util.Log;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

public abstract class PerformanceLogger {

    public PerformanceLogger(int level) {
    }

    public abstract void info(String tag, String finderMsg, Throwable... errors);

    public abstract void warn(String tag, String finderMsg, Throwable... errors);

    public abstract void error(String tag, String finderMsg, Throwable... errors);

    public abstract void verbose(String tag, String finderMsg, Throwable... errors);

    public abstract void debug(String tag, String finderMsg, Throwable... errors);

    /**
     * Always logs at info level with no throwable, so in LogcatLogger it is filtered exactly like
     * an info call.
     */
    public void log(String tag, String finderMsg) {
        info(tag, finderMsg);
    }

    /**
     * Shared by every caller and guarded by the class lock through the two synchronized static
     * methods.
     */
    private static PerformanceLogger instance;

    /**
     * Replaces the logger for all later getInstance calls; passing null makes the next getInstance
     * fall back to a new LogcatLogger.
     */
    public synchronized static void setInstance(PerformanceLogger impl) {
        instance = impl;
    }

    public synchronized static PerformanceLogger getInstance() {
        if (instance == null) {
            instance = new LogcatLogger(Log.DEBUG);
        }
        return instance;
    }

    public static class LogcatLogger extends PerformanceLogger {
        private final Logger logger;
        private final int level;

        public LogcatLogger(int level) {
            super(level);
            logger = LoggerFactory.getLogger("performanceSpeed", "per-speed");
            this.level = level;
        }

        @Override
        public void info(String tag, String finderMsg, Throwable... errors) {
            String msg = buildMessage(finderMsg, errors);
            // Android priorities rise from VERBOSE to ERROR, so a logger built with Log.DEBUG
            // sends info, warn, error and debug to logcat and drops only verbose, while the Logger
            // write below happens regardless of level.
            if (level <= Log.INFO) {
                if (errors.length >= 1) {
                    // Logcat gets the raw message plus the throwable itself, whereas msg, carrying
                    // the stack trace as text, goes to the Logger.
                    Log.i(tag, finderMsg, errors[0]);
                } else {
                    Log.i(tag, finderMsg);
                }
            }
            logger.info(msg);
        }

        @Override
        public void warn(String tag, String finderMsg, Throwable... errors) {
            String msg = buildMessage(finderMsg, errors);
            if (level <= Log.WARN) {
                if (errors.length >= 1) {
                    Log.w(tag, finderMsg, errors[0]);
                } else {
                    Log.w(tag, finderMsg);
                }
            }
            logger.warn(msg);
        }

        @Override
        public void error(String tag, String finderMsg, Throwable... errors) {
            String msg = buildMessage(finderMsg, errors);
            if (level <= Log.ERROR) {
                if (errors.length >= 1) {
                    Log.e(tag, finderMsg, errors[0]);
                } else {
                    Log.e(tag, finderMsg);
                }
            }
            logger.error(msg);
        }

        @Override
        public void verbose(String tag, String finderMsg, Throwable... errors) {
            String msg = buildMessage(finderMsg, errors);
            if (level <= Log.VERBOSE) {
                if (errors.length >= 1) {
                    Log.v(tag, finderMsg, errors[0]);
                } else {
                    Log.v(tag, finderMsg);
                }
            }
            // Verbose output is recorded on the Logger at debug level, since no verbose call is
            // made on it.
            logger.debug(msg);
        }

        @Override
        public void debug(String tag, String finderMsg, Throwable... errors) {
            String msg = buildMessage(finderMsg, errors);
            if (level <= Log.DEBUG) {
                if (errors.length >= 1) {
                    Log.d(tag, finderMsg, errors[0]);
                } else {
                    Log.d(tag, finderMsg);
                }
            }
            logger.debug(msg);
        }

        /**
         * With no throwables the message is returned unchanged; otherwise only errors[0] is used,
         * so "slow frame" becomes "slow frame error:" followed by that throwable's stack trace
         * lines.
         */
        private String buildMessage(String msg, Throwable... errors) {
            if (errors.length == 0) {
                return msg;
            } else {
                return msg + " error:" + Log.getStackTraceString(errors[0]);
            }
        }
    }
}
