/*
 * Sends log text to a remote sink, to logcat in chunks, and to a file appended on external
 * storage. The static flags remoteLogging and fileLogging control these outputs and start false,
 * so nothing is emitted until a caller sets them. The file write also needs SdkConfig.debugFlag,
 * and logException follows the same flags for exceptions.
 */
package com.veltefen.idocr.core;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger2 {
    /**
     * SdkConfig.computeDeviceHash passes this as the level, and log forwards only non-negative
     * levels, so at the default of -1 those messages never reach the remote sink.
     */
    public static int logLevel = -1;
    public static com.veltefen.idocr.sdk.SdkCallbacks.LogSink remoteSink;
    public static int logCount;
    public static boolean fileLogging;
    public static boolean remoteLogging;

    public static void writeFileLog(String msg) {
        ensureLogDir("/sdcard/docscan");
        try {
            // The pattern hh is a 12-hour clock with no AM/PM marker, so 1 AM and 1 PM both print
            // as 01.
            String current_timestamp = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss:SSS").format(new Date());
            FileWriter fw = new FileWriter("/sdcard/docscan/docscanLog.txt", true);
            BufferedWriter bf = new BufferedWriter(fw);
            bf.write(current_timestamp + "[]" + msg + "\n");
            bf.newLine();
            bf.flush();
            bf.close();
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void log(String txt, int timex) {
        if (TextUtils.isEmpty(txt)) return;
        if (remoteLogging && remoteSink != null && timex >= 0) remoteSink.onLog(txt);
        if (fileLogging) {
            String currentText = txt;
            // Emit long messages in chunks of 1994 characters
            while (currentText.length() > 1994) {
                Log.e("docscan", currentText.substring(0, 1994));
                // A 4000-character message gives chunks of 1994, 1994 and 12, and only the last
                // remainder reaches writeFileLog.
                currentText = currentText.substring(1994);
            }
            Log.e("docscan", currentText);
            try {
                if (SdkConfig.debugFlag) {
                    writeFileLog(currentText);
                }
            } catch (Exception e) {
            }
        }
    }

    public static void logException(Exception e) {
        if (remoteLogging && remoteSink != null) {
            remoteSink.onException(e);
        }
        if (fileLogging) {
            e.printStackTrace();
        }
    }

    public static void ensureLogDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) dir.mkdir();
    }
}
