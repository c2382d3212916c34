package com.didi.tools.ultron.loader

import android.content.Context
import com.ultron.common.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Starts the loader: finds the APK's ABI, parses the config and installs its boot records (the job
 * remote loads wait for), then installs the lazy records.
 */
object UltronInitializer {

    data class Configuration(
        val logger: Logger? = null,
        val reporter: Reporter? = null,
        val controlFilter: ControlFilter? = null,
        val eventKey: String = "tech_ultron_so",
        /** The setting ultron.check.url: the address the network recheck sends its HEAD to. */
        val checkUrl: String = System.getProperty("ultron.check.url", "")
    )

    internal var configuration = Configuration()

    @JvmStatic
    fun configuration() = configuration

    @JvmStatic
    fun init(context: Context, config: Configuration, callback: (() -> Unit)?) {
        // Sets the configuration and launches the boot-record install job before the lazy records
        // are installed.
        start(context, config)
        // Blocks the calling thread until the lazy records are installed; the callback then runs
        // on that same thread.
        runBlocking { install() }
        callback?.invoke()
    }

    /** The callback runs on the main thread once everything is installed. */
    @JvmStatic
    fun initAsync(context: Context, config: Configuration, callback: (() -> Unit)?) {
        start(context, config)
        // Returns at once; the install runs on an IO thread.
        GlobalScope.launch(Dispatchers.IO) {
            install()
            withContext(Dispatchers.Main) { callback?.invoke() }
        }
    }

    private fun start(context: Context, config: Configuration) {
        // Replaces any earlier configuration, so a second init overrides the first.
        configuration = config
        // The application context, so no Activity is kept alive by the installer or loader.
        val app = context.applicationContext
        SoInstaller.init(app)
        SoLoader.init(app)
        // Kept in SoLoader so remote loads can wait for the boot records.
        SoLoader.ultronInitJob = GlobalScope.launch(Dispatchers.IO) { SoLoader.install() }
    }

    /**
     * coroutineScope returns only after every child coroutine started inside has finished.
     */
    private suspend fun install() = coroutineScope {
        with(InstallLambda()) { invoke() }
    }
}
