/*
 * Keeps one app-private SharedPreferences file and one shared Editor behind a single process-wide
 * instance. init must run first: until then every put does nothing and the typed getters return
 * the caller's default. Each put writes through the same Editor and commits at once with apply(),
 * so writes go to disk asynchronously.
 */
package com.didi.tools.performance.hook.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import android.text.TextUtils
import kotlin.LazyThreadSafetyMode

/**
 * SharedPreferences 封装
 */
class SpUtils private constructor() {
    private val SHARED_PREFERENCE_NAME = "performance_tihook"

    private var mPref: SharedPreferences? = null
    /**
     * The single Editor reused by every put and handed out by getEditor.
     */
    private var mEditor: Editor? = null

    companion object {
        const val IS_INIT_SUCCESS = "is_init_success"
        const val IS_REPORTED = "is_reported"
        const val IS_ALLOW_CHECK = "is_allow_check"
        const val IS_CHECK_START_ERROR = "is_check_start_error"
        const val IS_INIT_REPORTED = "is_init_reported"
        const val IO_THREAD_ENABLE = "io_thread_enable"
        const val IS_START_SUCCESS = "is_start_success"

        /**
         * Built on first access; the synchronized lazy makes concurrent first callers share one
         * instance.
         */
        val instance: SpUtils
                by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
                    SpUtils()
                }
    }

    /**
     * Calling init again replaces both the preferences and the editor.
     */
    fun init(context: Context) {
        mPref = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)
        mEditor = mPref?.edit()
    }

    /**
     * A null or empty value removes the key instead of storing it, so putString("k", "") deletes
     * "k".
     */
    fun putString(key: String?, value: String?) {
        if (!TextUtils.isEmpty(value)) {
            mEditor?.putString(key, value)?.apply()
        } else {
            mEditor?.remove(key)?.apply()
        }
    }

    fun getEditor(): Editor? {
        return mEditor
    }

    fun putBoolean(key: String?, value: Boolean) {
        mEditor?.putBoolean(key, value)?.apply()
    }

    /**
     * Removes every key in the file, not only the constants declared above.
     */
    fun clear() {
        mEditor?.clear()?.apply()
    }

    fun containsKey(key: String?): Boolean {
        return mPref!!.contains(key)
    }

    /**
     * A stored non-null value wins; otherwise defValue is returned, including before init.
     */
    fun getString(key: String?, defValue: String?): String? {
        var sha1 = defValue
        if (mPref != null) {
            val getSp = mPref!!.getString(key, defValue)
            if (getSp != null) {
                sha1 = getSp
            }
        }
        return sha1
    }

    fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return if (mPref != null) {
            mPref!!.getBoolean(key, defValue)
        } else defValue
    }

    fun putInt(key: String?, value: Int) {
        mEditor?.putInt(key, value)?.apply()
    }

    fun getInt(key: String?, defValue: Int): Int {
        return if (mPref != null) {
            mPref!!.getInt(key, defValue)
        } else defValue
    }

    fun putLong(key: String?, value: Long) {
        mEditor?.putLong(key, value)?.apply()
    }

    fun getLong(key: String?, defValue: Long): Long {
        return if (mPref != null) {
            mPref!!.getLong(key, defValue)
        } else defValue
    }

}
