/*
 * Wraps one private SharedPreferences file, named by performanceSchemeKey, behind a lazily built
 * process-wide instance. Every setter writes through a single shared Editor and commits
 * synchronously before returning, so a following getter sees the new value. The Context passed to
 * the first getInstance call decides which file is opened; later calls ignore their argument.
 */
package com.didi.tools.performance.scheme.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 管理SharedPreferences数据
 * 封装SharedPreferences的读写接口
 */
public class PerformanceSchemePreferences {
    // preferences文件名
    public final static String performanceSchemeKey = "performance_scheme";

    private Context context;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Volatile so that, with the double-checked locking in getInstance, another thread never sees
     * a partly constructed instance.
     */
    private static volatile PerformanceSchemePreferences instance = null;

    // key
    public final static String buildVersionKey = "build_version";
    public final static String appVersionKey = "app_version";
    public final static String jobIdKey = "job_id";
    public final static String enableUploadFlagKey = "enable_upload_flag";

    public static PerformanceSchemePreferences getInstance(Context context) {
        // The outer check skips locking once the instance exists; the inner one, under the class
        // lock, stops two racing threads from both constructing it.
        if(instance == null) {
            synchronized(PerformanceSchemePreferences.class) {
                if(instance == null) {
                    instance = new PerformanceSchemePreferences(context);
                }
            }
        }

        return instance;
    }

    private PerformanceSchemePreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(performanceSchemeKey, Context.MODE_PRIVATE);
        // This one Editor is reused by every setter and by clear, so all writes go through the
        // same pending edit set before each commit.
        editor = preferences.edit();
    }

    // key-value写入preferences，value为空时移除key
    public void setString(String key, String value) {
        // A null or zero-length value removes the key, so a later getString returns the caller's
        // default instead of a stored value.
        if (!TextUtils.isEmpty(value)) {
            editor.putString(key, value);
        } else {
            editor.remove(key);
        }
        commit();
    }

    // key是否存在preferences
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    // 通过key获取preferences中的值
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    // 通过key，value写入preferences
    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        commit();
    }

    // 通过key获取preferences中的值
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    // 通过key，value写入preferences
    public void setInt(String key, int value) {
        editor.putInt(key, value);
        commit();
    }

    // 通过key获取preferences中的值
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    // 通过key，value写入preferences
    public void setLong(String key, long value) {
        editor.putLong(key, value);
        commit();
    }

    // 通过key获取preferences中的值
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    // 清空preferences中的所有值
    public void clear() {
        editor.clear();
        commit();
    }

    private void commit() {
        // Commit writes on the calling thread and blocks until done; its boolean result is not
        // returned to callers.
        editor.commit();
    }
}
