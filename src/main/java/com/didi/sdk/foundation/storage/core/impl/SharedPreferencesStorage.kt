package com.didi.sdk.foundation.storage.core.impl

import android.content.Context
import android.content.SharedPreferences
import com.didi.sdk.business.api.KVStorage
import com.didi.sdk.business.api.KVStorageServiceProvider
import com.didi.sdk.foundation.storage.util.LogHelper
import com.didi.sdk.tools.utils.Schedulers

/**
 * A key-value store in the SharedPreferences file of the given name; single writes are applied,
 * an editor's commit runs off the main thread (EditorCommitTask).
 */
open class SharedPreferencesStorage(
    private val name: String,
    context: Context,
    private val isDebug: Boolean,
    private val systemLog: Boolean
) : KVStorageServiceProvider.KVStorage {

    /**
     * Private to the app, one file per name, so two stores with one name share their data.
     */
    private val sp: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun getString(key: String, defValue: String?): String? = sp.getString(key, defValue)

    override fun putString(key: String, value: String?) = write { putString(key, value) }

    override fun getInt(key: String, defValue: Int): Int = sp.getInt(key, defValue)

    override fun putInt(key: String, value: Int) = write { putInt(key, value) }

    override fun getLong(key: String, defValue: Long): Long = sp.getLong(key, defValue)

    override fun putLong(key: String, value: Long) = write { putLong(key, value) }

    override fun getFloat(key: String, defValue: Float): Float = sp.getFloat(key, defValue)

    override fun putFloat(key: String, value: Float) = write { putFloat(key, value) }

    override fun getBoolean(key: String, defValue: Boolean): Boolean = sp.getBoolean(key, defValue)

    override fun putBoolean(key: String, value: Boolean) = write { putBoolean(key, value) }

    override fun contains(key: String): Boolean = sp.contains(key)

    override fun remove(key: String) = write { remove(key) }

    override fun clear() = write { clear() }

    override fun edit(): KVStorage.Editor = EditorImpl(sp.edit())

    private inline fun write(block: SharedPreferences.Editor.() -> Unit) {
        // apply updates memory at once and disk in the background; no result comes back.
        sp.edit().apply(block).apply()
        // MmkvStorage passes isDebug false, so its writes never log.
        if (isDebug) {
            LogHelper.logDebug(TAG, "write $name", systemLog)
        }
    }

    private class EditorImpl(private val editor: SharedPreferences.Editor) : KVStorage.Editor {
        /**
         * Each method returns this editor so calls chain; nothing is written until commit or
         * apply.
         */
        override fun putString(key: String, value: String?) = apply { editor.putString(key, value) }
        override fun putInt(key: String, value: Int) = apply { editor.putInt(key, value) }
        override fun putLong(key: String, value: Long) = apply { editor.putLong(key, value) }
        override fun putFloat(key: String, value: Float) = apply { editor.putFloat(key, value) }
        override fun putBoolean(key: String, value: Boolean) = apply { editor.putBoolean(key, value) }
        override fun remove(key: String) = apply { editor.remove(key) }
        override fun clear() = apply { editor.clear() }
        override fun commit(callback: KVStorage.Editor.EditorCallback?) {
            // Returns at once; EditorCommitTask, with the callback that may be null, is handed to
            // the disk I/O scheduler.
            Schedulers.submitOnDiskIO(EditorCommitTask(editor, callback))
        }
        /**
         * Unlike commit, this applies straight on the wrapped editor.
         */
        override fun apply() = editor.apply()
    }

    private companion object {
        const val TAG = "SharedPreferencesStorage"
    }
}
