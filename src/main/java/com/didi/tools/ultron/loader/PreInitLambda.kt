/*
 * Initializes SoInstaller and then SoLoader, both with the context SoLoader already holds.
 */
package com.didi.tools.ultron.loader

import kotlinx.coroutines.CoroutineScope

class PreInitLambda {
    suspend fun CoroutineScope.invoke() {
        SoInstaller.init(SoLoader.context)
        SoLoader.init(SoLoader.context)
    }
}
