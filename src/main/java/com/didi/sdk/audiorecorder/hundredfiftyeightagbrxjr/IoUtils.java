/*
 * Static helpers that copy streams and characters, read whole files into byte arrays or strings,
 * write a stream or byte array to a file, and prune a folder of aged or oversized files. Every
 * byte copy goes through copyStream, which takes its 8192-byte buffer from SafeAllocator and
 * copies nothing when that allocator refuses. Each file-reading helper closes the reader or stream
 * it opened and ignores errors from that close.
 */
package com.didi.sdk.audiorecorder.hundredfiftyeightagbrxjr;

import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * 流工具类
 */
public abstract class IoUtils {

    /**
     * Returns false for a null or empty name, a null stream, or any exception while opening or
     * copying. The output file is truncated and always closed, but the input stream is left for
     * the caller to close. True can follow a zero-byte copy when SafeAllocator gave no buffer.
     */
    public static boolean writeStreamToFile(String fname, InputStream in) {
        if (fname == null || fname.length() <= 0 || in == null) {
            return false;
        }
        try {
            FileOutputStream out = new FileOutputStream(fname);
            try {
                copyStream(in, out);
            } finally {
                closeQuietly(out);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Replaces the contents of the file at the URI's path; an IOException is printed, not thrown.
     */
    public static void writeBytes(Uri uri, byte[] bytes) {
        String path = uri.getPath();
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(path));
            bos.write(bytes);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 5M，以 KB 计
    private static final long FIVE_M = 5 * 1024L;

    /**
     * Looks only at direct children and skips subdirectories without recursing. A plain file
     * passed as folder is deleted, and listFiles on it then returns null, so the method stops
     * there.
     */
    public static void cleanExpiredFiles(File folder, long expired) {
        if (folder == null || !folder.exists()) {
            return;
        }
        if (folder.isFile()) {
            folder.delete();
        }
        File[] list = folder.listFiles();
        if (list == null || list.length == 0) {
            return;
        }
        for (File file : list) {
            if (!file.isDirectory()) {
                long current = TimeUtils.now();
                long lastModified = file.lastModified();
                // expired is compared with TimeUtils.now() minus lastModified, so it must use the
                // same unit as those two values.
                if ((current - lastModified) > expired) {
                    file.delete();
                }
                // 满5M备份文件
                String filePath = file.getAbsolutePath();
                File newFile;
                long size = file.length();
                // A name already ending in -1.txt is never renamed again, so each name has at most
                // one backup; an old backup is deleted first so the rename can take its name. A
                // file deleted just above reports length 0 and is skipped here.
                if (size / 1024 > FIVE_M && !filePath.endsWith("-1.txt")) {
                    filePath += "-1.txt";
                    newFile = new File(filePath);
                    if (newFile.exists() && newFile.isFile()) {
                        newFile.delete();
                    }
                    if (file.exists()) {
                        file.renameTo(newFile);
                    }
                }
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (Throwable e) {
        }
    }

    public static byte[] readBytes(String filename) throws IOException {
        return readBytes(new File(filename));
    }

    public static byte[] readBytes(File file) throws IOException {
        FileInputStream fin = new FileInputStream(file);
        try {
            return readBytes(fin);
        } finally {
            closeSafely(fin);
        }
    }

    /**
     * Reads to end of stream into memory without closing the input; if SafeAllocator refuses a
     * buffer, an empty array is returned.
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            copyStream(in, os);
            return os.toByteArray();
        } finally {
            closeSafely(os);
        }
    }

    public static String readTextFile(String filename) throws IOException {
        return readTextFile(new File(filename));
    }

    public static String readTextFile(File file) throws IOException {
        FileReader reader = new FileReader(file);
        try {
            return readText(reader);
        } finally {
            closeSafely(reader);
        }
    }

    public static String readText(Reader in) throws IOException {
        StringWriter writer = new StringWriter();
        try {
            copyChars(in, writer);
            return writer.toString();
        } finally {
            closeSafely(writer);
        }
    }

    public static long copyChars(Reader reader, Writer writer) throws IOException {
        char[] buffer = new char[8192];
        long total = 0;
        while (true) {
            int count = reader.read(buffer);
            if (count == -1) {
                break;
            }
            total += count;
            writer.write(buffer, 0, count);
        }
        return total;
    }

    /**
     * Returns the byte count, or 0 without reading when no buffer is available. The flush in
     * finally pushes out any bytes buffered so far, even when a read or write throws.
     */
    public static long copyStream(InputStream is, OutputStream os) throws IOException {
        long totalCount = 0;
        byte[] buffer = SafeAllocator.allocate(8192);
        if (buffer == null) {
            return 0;
        }
        try {
            while (true) {
                int count = is.read(buffer);
                if (count == -1) {
                    break;
                }
                totalCount += count;
                os.write(buffer, 0, count);
            }
        } finally {
            os.flush();
        }
        return totalCount;
    }

    /**
     * Accepts null and swallows only IOException, so runtime exceptions from close still
     * propagate, unlike closeQuietly.
     */
    public static final void closeSafely(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
