/*
 * Process-wide singleton around the "performance" SharedPreferences file. Every put goes through
 * one shared Editor and is committed synchronously at once. Reads go straight to the
 * SharedPreferences object. The key constants name the stored page and launch switches and the net
 * config.
 */
package com.didi.tools.performance.hundredfiftyeightagbrxjr;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SpeedPreferences {
    public static final String PREF_NAME = "performance";
    public static final String KEY_PAGE_SPEED_ENABLE = "page_speed_enable";
    public static final String KEY_LAUNCH_SPEED_ENABLE = "launch_speed_enable";
    public static final String KEY_NET_CONFIG = "net_config";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static SpeedPreferences instance;
    private Context context;
    private SharedPreferences preferences;
    /**
     * Created once and reused for every write. Pending changes are applied only by commit.
     */
    private SharedPreferences.Editor editor;

    /**
     * 初始化
     */
    private SpeedPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = this.preferences.edit();
    }

    /**
     * 单例
     */
    public static SpeedPreferences getInstance(Context context) {
        // Only the first Context passed ever builds the instance. Contexts passed in later calls
        // are ignored.
        if (instance == null) {
            synchronized (SpeedPreferences.class) {
                if (instance == null) {
                    instance = new SpeedPreferences(context);
                }
            }
        }
        return instance;
    }

    /**
     * 存值 String
     */
    public void putString(String key, String value) {
        // A null or empty value removes the key instead of storing it, so getString then returns
        // its defValue. For example, putString(KEY_NET_CONFIG, "") followed by
        // getString(KEY_NET_CONFIG, "x") gives "x".
        if (!TextUtils.isEmpty(value)) {
            editor.putString(key, value);
        } else {
            editor.remove(key);
        }
        commit();
    }

    /**
     * 存值 Boolean
     */
    public void putBoolean(String key, boolean value) {
        this.editor.putBoolean(key, value);
        this.commit();
    }

    /**
     * 清空所有数据
     */
    public void clear() {
        // Removes every key in this preferences file, not just the speed keys.
        this.editor.clear();
        this.commit();
    }

    /**
     * 提交数据
     */
    private void commit() {
        // commit writes to disk synchronously on the calling thread. Its boolean success result is
        // dropped, so a failed write goes unnoticed.
        this.editor.commit();
    }

    /**
     * 判断有没有key值
     */
    public boolean contains(String key) {
        return this.preferences.contains(key);
    }

    /**
     * 取值 String
     */
    public String getString(String key, String defValue) {
        // Returns defValue only when the key is absent. A stored value of another type makes
        // SharedPreferences throw ClassCastException.
        return this.preferences.getString(key, defValue);
    }

    /**
     * 取值 Boolean
     */
    public boolean getBoolean(String key, boolean defValue) {
        return this.preferences.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        this.editor.putInt(key, value);
        this.commit();
    }

    public int getInt(String key, int defValue) {
        return this.preferences.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        this.editor.putLong(key, value);
        this.commit();
    }

    public long getLong(String key, long defValue) {
        return this.preferences.getLong(key, defValue);
    }
}
