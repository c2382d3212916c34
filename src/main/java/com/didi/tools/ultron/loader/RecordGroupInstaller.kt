/*
 * Groups library records by file name and picks one best match per group through SoInstaller. Each
 * match that is not yet downloaded gets its own download coroutine, launched on the IO dispatcher
 * in the caller's scope.
 */
package com.didi.tools.ultron.loader

import com.common.log.core.Logger
import com.didi.tools.ultron.loader.data.LibraryRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RecordGroupInstaller(
    private val records: List<LibraryRecord>
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = mutableMapOf<String, MutableList<LibraryRecord>>()
        // Two records with the same file name fall into one group, so they start at most one
        // download.
        records.forEach { result.getOrPut(it.fileName) { mutableListOf() }.add(it) }
        records.forEach {
            Logger.getInstance().debug(
                SoInstaller.TAG,
                "install records: $it"
            )
        }
        // 每个尚未安装的记录在独立协程中安装
        result.entries.mapNotNull(SoInstaller::foundBestMatchRecord)
            .filter { !SoInstaller.checkIfRecordDownloaded(it) }
            .forEach { scope.launch(Dispatchers.IO, block = DownloadNormallyLambda(it)) }
    }
}
