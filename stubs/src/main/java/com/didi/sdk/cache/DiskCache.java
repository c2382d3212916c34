// Stand-in for the in-house key-value cache SDK (com.didi.sdk.cache, absent from the tree): one
// file per key in a directory, the oldest dropped past the size limit, flags kept in a
// properties file written on flush.
package com.didi.sdk.cache;

import com.didi.sdk.store.StoreValue;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Properties;

public class DiskCache {
    private static final String FLAGS = ".flags";
    private final File dir;
    private final long maxSize;
    private final Properties flags = new Properties();

    public DiskCache(File dir, long maxSize) {
        this.dir = dir;
        this.maxSize = maxSize;
        dir.mkdirs();
        try (FileInputStream in = new FileInputStream(new File(dir, FLAGS))) {
            flags.load(in);
        } catch (IOException ignored) {
        }
    }

    private File file(String key) {
        return new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.length());
    }

    public StoreValue get(String key) {
        File f = file(key);
        try {
            return f.exists() ? new StoreValue(Files.readAllBytes(f.toPath())) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public void put(String key, StoreValue value) throws IOException {
        Files.write(file(key).toPath(), value.data == null ? new byte[0] : value.data);
        trim();
    }

    private void trim() {
        File[] files = dir.listFiles(f -> !f.getName().equals(FLAGS));
        if (files == null) return;
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) total += f.length();
        for (int i = 0; i < files.length - 1 && total > maxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    public void remove(String key) {
        file(key).delete();
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) f.delete();
        flags.clear();
    }

    public void setFlag(String key, boolean value) {
        flags.setProperty(key, String.valueOf(value));
    }

    public void flush() {
        try (FileOutputStream out = new FileOutputStream(new File(dir, FLAGS))) {
            flags.store(out, null);
        } catch (IOException ignored) {
        }
    }
}
