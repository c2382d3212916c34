/*
 * Wraps a SharedPreferences.Editor commit as a no-argument function. Invoking it commits
 * synchronously on the calling thread. If a callback was given, it then posts the Boolean result
 * to the main thread through the nested task.
 */
package com.didi.sdk.foundation.storage.core.impl

import android.content.SharedPreferences
import com.didi.sdk.business.api.KVStorage
import com.didi.sdk.tools.utils.Schedulers

/**
 * Editor.commit 任务
 */
internal class EditorCommitTask(
    // 持有 Editor 引用
    private val editor: SharedPreferences.Editor,
    // 结果回调
    private val callback: KVStorage.Editor.EditorCallback?): () -> Unit {

    override fun invoke() {
        // step1: 调用 Editor.commit
        val result = editor.commit()
        // step2: callback非空时, 在主线程返回执行结果
        callback?.also {
            // With a null callback the commit still runs, but no result is delivered.
            Schedulers.executeOnMainThread(EditorCommitCallbackTask(it, result))
        }
    }

    /**
     * 主线程返回 Editor.commit 执行结果
     */
    private class EditorCommitCallbackTask(
        private val callback: KVStorage.Editor.EditorCallback,
        private val result: Boolean): () -> Unit {

        override fun invoke() {
            callback.onCommit(result)
        }
    }
}
