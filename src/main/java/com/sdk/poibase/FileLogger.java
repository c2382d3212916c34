/*
 * Appends log records to one file in a given directory. Each record starts with a timestamp and a
 * level letter ("I", "W" or "E") and ends in the message, followed by the throwable's stack trace
 * when one is given. The format-taking methods build the message with String.format, and all the
 * methods pass through one synchronized writer.
 */
package com.sdk.poibase;

import android.util.Log;

import com.didi.sdk.logging.hundredfiftyeightwknbhodd;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The POI SDK's logger writing to a file, poibase.log, in the directory given: one line a record,
 * its time, level and message (and the throwable's stack trace).
 */
class FileLogger implements hundredfiftyeightwknbhodd {

    static final String FILE_NAME = "poibase.log";

    private final File file;
    /**
     * SimpleDateFormat keeps state while formatting, which is one reason write is synchronized.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    FileLogger(File dir) {
        this.file = new File(dir, FILE_NAME);
    }

    /**
     * Synchronized so that records from different threads neither interleave in the file nor share
     * the formatter at the same time.
     */
    private synchronized void write(String level, String msg, Throwable t) {
        StringBuilder line = new StringBuilder(timeFormat.format(new Date()))
                .append(' ').append(level).append(' ').append(msg).append('\n');
        if (t != null) {
            line.append(Log.getStackTraceString(t)).append('\n');
        }
        // The file is opened in append mode for each record and closed by try-with-resources; a
        // failed write is dropped.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(line.toString());
        } catch (IOException ignored) {
        }
    }

    @Override
    public void hundredfiftyeightokridha(String format, Object... args) {
        write("I", String.format(format, args), null);
    }

    /**
     * Records that take a throwable do not go through String.format, so a '%' in msg is written as
     * it stands.
     */
    @Override
    public void hundredfiftyeightokridha(String msg, Throwable t) {
        write("E", msg, t);
    }

    @Override
    public void hundredfiftyeightkjmgek(String format, Object... args) {
        write("W", String.format(format, args), null);
    }

    @Override
    public void hundredfiftyeightbmpamqjb(String msg, Throwable t) {
        write("W", msg, t);
    }

    @Override
    public void hundredfiftyeightihtnypq(String format, Object... args) {
        write("E", String.format(format, args), null);
    }
}
