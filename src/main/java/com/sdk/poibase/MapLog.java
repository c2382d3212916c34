/*
 * Static logging facade over PoiLog. Each level method forwards to a PoiLog level and, when
 * log2File is true, also builds a timestamped line for the LogWriter. The class initializer sets
 * logcat output from SdkConfig.DEBUG and SDK logging from an ApolloSdk switch when the class is
 * first used. File lines are formatted on the calling thread and written on the main thread
 * through mainHandler, but only when SdkConfig.DEBUG is on and a logWriter is set.
 */
package com.sdk.poibase;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.didichuxing.apollo.sdk.ApolloSdk;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public class MapLog {
    
    static {
        PoiLog.setLogcatEnabled(SdkConfig.DEBUG);
        PoiLog.setSdkLogEnabled(ApolloSdk.getSwitch("poibase_log_enable_switch").isEnabled());
    }
    
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("#HH:mm:ss.sss ", Locale.getDefault());
    private static LogWriter logWriter;
    
    /**
     * 设置log文件
     */
    public static void setLogFile(File file) {
        PoiLog.setLogDirectory(file);
    }
    
    public static void info(String tag, String msg) {
        info(tag, msg, false);
    }
    
    public static void info(String tag, String msg, boolean log2File) {
        // Levels do not line up by name: info maps to PoiLog.verbose, trace maps to PoiLog.info
        // and fatal maps to PoiLog.error.
        PoiLog.verbose(tag, msg);
        if (log2File) {
            logToFile(tag, msg);
        }
    }
    
    public static void debug(String tag, String msg) {
        debug(tag, msg, false);
    }
    
    public static void debug(String tag, String msg, boolean log2File) {
        PoiLog.debug(tag, msg);
        if (log2File) {
            logToFile(tag, msg);
        }
    }
    
    public static void trace(String tag, String msg) {
        // Only this two-argument form appends "maplog: " to the tag; the three-argument overload
        // passes the tag through unchanged.
        trace(tag + "maplog: ", msg, false);
    }
    
    public static void trace(String tag, String msg, boolean log2File) {
        PoiLog.info(tag, msg);
        if (log2File) {
            logToFile(tag, msg);
        }
    }
    
    public static void warn(String tag, String msg) {
        warn(tag, msg, false);
    }
    
    public static void warn(String tag, String msg, boolean log2File) {
        PoiLog.warn(tag, msg);
        if (log2File) {
            logToFile(tag, msg);
        }
    }
    
    public static void fatal(String tag, String msg) {
        fatal(tag, msg, false);
    }
    
    public static void fatal(String tag, String msg, boolean log2File) {
        PoiLog.error(tag, msg);
        if (log2File) {
            logToFile(tag, msg);
        }
    }
    
    public static void logThrowable(String tag, String msg, Throwable throwable) {
        logThrowable(tag, msg, throwable, false);
    }
    
    public static void logThrowable(String tag, String msg, Throwable throwable, boolean log2File) {
        // When log2File is set, the throwable is passed on so its stack trace follows the message
        // in the file line.
        PoiLog.error(tag, throwable, msg);
        if (log2File) {
            postToWriter(tag, msg, throwable);
        }
    }
    
    public static void logToFile(String tag, String msg) {
        postToWriter(tag, msg, null);
    }
    
    public static void postToWriter(final String tag, String msg, Throwable throwable) {
        // In non-debug builds, file output is dropped whatever log2File says.
        if (!SdkConfig.DEBUG) {
            return;
        }
        if (logWriter != null) {
            final String timestamp = timeFormat.format(new Date());
            final String message = "[" + tag + "] " + msg + "\n";
            // The timestamp, message and stack trace text are all captured now on the caller's
            // thread, so the file line reflects the moment of the call rather than when the main
            // thread runs it.
            final String throwableText = throwable != null ? "Throwable=" + Log.getStackTraceString(throwable) + "\n" : "";
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because logWriter can change between posting and running on
                    // the main thread.
                    if (logWriter != null) {
                        logWriter.write(timestamp + message + throwableText);
                    }
                }
            });
        }
    }
    
    /**
     * 真正输入到文件的字符串接口
     */
    public interface LogWriter {
        void write(CharSequence msg);
    }
}
