/*
 * Installs the libraries in SoLoader.libraryRecords once SoLoader.ultronInitJob has finished and
 * SoInstaller.preInstall has run. Records with loadType 0 go to installBoot before records with
 * loadType 1 go to installLazy, and records of any other type are skipped.
 */
package com.didi.tools.ultron.loader

import com.common.log.core.Logger
import kotlinx.coroutines.CoroutineScope

class InstallLambda {
    suspend fun CoroutineScope.invoke() {
        Logger.getInstance().log(SoLoader.tag, "install")
        // Throws IllegalArgumentException before any waiting or installing if the context is not
        // ready.
        require(SoLoader.isContextReady()) { "SoLoader is not initialized properly" }
        // wait for the init job if it is still running
        SoLoader.ultronInitJob.isActive.takeIf { it }?.let {
            SoLoader.ultronInitJob.join()
        }
        SoInstaller.preInstall()
        Logger.getInstance().log(SoLoader.tag, "init job done records=${SoLoader.libraryRecords}")
        if (SoLoader.libraryRecords.isNotEmpty()) {
            val bootRecords = SoLoader.libraryRecords.filter { it.loadType == 0 }
            // An empty group skips its installer call.
            takeIf { bootRecords.isNotEmpty() }?.let {
                SoInstaller.installBoot(bootRecords)
            }
            val lazyRecords = SoLoader.libraryRecords.filter { it.loadType == 1 }
            takeIf { lazyRecords.isNotEmpty() }?.let {
                SoInstaller.installLazy(lazyRecords)
            }
        }
    }
}
