/*
 * Makes sure each file named in modelFiles exists and is non-empty in the app's files directory,
 * and starts a background download for each one that does not. A download writes to a .part file
 * and renames it to the final name once the copy completes, so an unfinished download is not seen
 * as present by the length check.
 */
package com.didi.sdk.audiorecorder.hundredfiftyeightagbrxjr;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class ModelDownloader {
    private static final List<String> modelFiles = Arrays.asList("fsmn_kws_v1.tflite",
            "keywords.txt", "tokens.txt");
    public static final String TAG = "[KWS]";

    private ModelDownloader() {
    }

    /**
     * Returns true only if all three files were already present and non-empty. False means
     * downloads were started, not finished, so callers must check again later. mMap maps each file
     * name to its URL; a missing entry passes null, and the download thread then fails and prints
     * the error.
     */
    public static boolean downloadMissingFiles(Context context,
                                               Map<String, String> mMap) {
        boolean exist = true;
        for (String fileName : modelFiles) {
            try {
                File modelFile = new File(context.getFilesDir(), fileName);
                if (!modelFile.exists() || modelFile.length() == 0L) {
                    exist = false;
                    ModelDownloader.downloadFile(mMap.get(fileName), modelFile);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return exist;
    }

    /**
     * Returns at once, because the copy runs on a new thread; failures are only printed, and
     * success is logged through LogUtil after the rename.
     */
    public static void downloadFile(String url, File file) {
        new Thread() {
            @Override
            public void run() {
                try {
                    URL mUrl = new URL(url);
                    InputStream inputStream = mUrl.openStream();
                    DataInputStream dataInputStream = new DataInputStream(inputStream);
                    int len;
                    byte[] buffer = new byte[1024];
                    File partFile = new File(file.getPath() + ".part");
                    FileOutputStream fileOutputStream = new FileOutputStream(partFile);
                    while ((len = dataInputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    if (!partFile.renameTo(file)) {
                        throw new IOException("rename failed: " + partFile.getAbsolutePath());
                    }
                    LogUtil.logAll(TAG, file.getAbsolutePath() + " download success");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
