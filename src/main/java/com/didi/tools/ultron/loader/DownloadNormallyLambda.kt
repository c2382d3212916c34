/*
 * Wraps SoInstaller.downloadNormally for one library record as a suspending function of a
 * CoroutineScope, so it can be handed to coroutine builders.
 */
package com.didi.tools.ultron.loader

import com.didi.tools.ultron.loader.data.LibraryRecord
import kotlinx.coroutines.CoroutineScope

internal class DownloadNormallyLambda(private val record: LibraryRecord) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The scope argument is unused; this runs the normal download for the captured record.
        SoInstaller.downloadNormally(record)
    }
}
