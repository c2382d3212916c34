/*
 * Loads native libraries by name, trying in order a copy already in the app's native library
 * directory, a copy installed from a bundled JSON config of records, or a fallback through Linker
 * or System.loadLibrary. preInit stores the application context and starts a background IO job
 * that parses the config into records, runs SoInstaller.installBoot and, when records exist,
 * passes the app's "libs" directory to ClassLoaderInjector. install blocks until that job ends.
 * loadLibraryRemote and its async variant first wait for ultronInitJob when it has been set, then
 * report the start, pick a load path and report the result. The shared loadedLibraries list stops
 * any path from loading a name twice.
 */
package com.didi.tools.ultron.loader

import android.content.Context
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.JsonReader
import com.didi.tools.ultron.loader.data.LibraryRecord
import com.didi.tools.ultron.loader.linker.Linker
import com.didi.tools.ultron.loader.parser.DependencyParser
import com.didi.tools.ultron.loader.util.getFileHashByXxHash
import com.didi.tools.ultron.loader.util.reportLoadFailure
import com.didi.tools.ultron.loader.util.reportLoadStart
import com.didi.tools.ultron.loader.util.reportLoadSuccess
import com.toolkit.common.util.ClassLoaderInjector
import com.toolkit.common.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Process-wide singleton, so the config, records, context and loaded-name list are shared by every
 * caller and thread.
 */
object SoLoader {

    /**
     * 基座模式
     */
    private const val LOAD_MODE_BOOT = 0

    /**
     * 懒加载模式
     */
    private const val LOAD_MODE_LAZY = 1

    /**
     * Asset file read once by parseConfig; whether it opens decides configFileExists.
     */
    private const val CONFIG_FILENAME = "ultron_so_config.json"

    private val TAG = Logger.tag("SoLoader")

    /**
     * 系统库列表，加载依赖时跳过
     */
    private val SYSTEM_LIBS = arrayOf(
        "m",
        "amidi",
        "android",
        "mediandk",
        "binder_ndk",
        "c",
        "neuralnetworks",
        "stdc++",
        "EGL",
        "camera2ndk",
        "GLESv1_CM",
        "compiler_rt-extras",
        "sync",
        "GLESv2",
        "GLESv3",
        "dl",
        "vulkan",
        "z",
        "OpenMAXAL",
        "jnigraphics",
        "OpenSLES",
        "log",
        "aaudio"
    )
    /**
     * Names are added only after a load succeeds. loadLibrary, doLoadLibrary and checkSoExist all
     * check this list first and return early on a repeat, so each name reaches the native loader
     * once through those paths.
     */
    private val loadedLibraries = CopyOnWriteArrayList<String>()
    /**
     * Filled only by parseConfig on the init job and read by doLoadLibrary, so a remote load
     * should not run before install or initJob has finished.
     */
    private val records = ArrayList<LibraryRecord>()

    /**
     * Read from the config's "experimental" key; when true, a failed doLoadLibrary gets one more
     * try through a plain System load.
     */
    private var experimental = false
    /**
     * Set true only once the config has been fully read; while false, every remote load takes the
     * fallback path.
     */
    private var configFileExists = false

    /**
     * Always the application context, so the loader never keeps an Activity alive; its
     * initialization is what initialized reports.
     */
    internal lateinit var context: Context

    internal val tag get() = TAG

    internal val libraryRecords: List<LibraryRecord> get() = records

    internal fun isContextReady() = initialized

    private val initialized: Boolean
        get() = ::context.isInitialized

    /**
     * Only an explicit false from controlAllowed downgrades a remote load; a null controller or a
     * true answer leaves the normal path in place.
     */
    private var controller: Controller? = null

    /**
     * 用于上报
     */
    internal var reporter: Reporter? = null

    /**
     * 初始化配置文件的 Job
     */
    private lateinit var initJob: Job

    /**
     * Ultron 初始化的 Job，加载远程库前会等待其完成
     */
    internal lateinit var ultronInitJob: Job

    /**
     * Ultron 的事件 key
     */
    internal lateinit var eventKey: String

    /**
     * Copies reporter, controller and eventKey from the configuration before preInit. Because
     * preInit returns early on a second call, init run after an earlier preInit still refreshes
     * these three fields without restarting parsing.
     */
    internal fun init(ctx: Context) {
        Logger.get().info(TAG, "init")

        UltronInitializer.configuration().let {
            reporter = it.reporter
            controller = it.controlFilter
            eventKey = it.eventKey
        }

        preInit(ctx)
    }

    internal fun preInit(ctx: Context) {
        // Makes every call after the first a no-op, so the context is set once and only one config
        // parse job is ever started.
        if (initialized) return
        Logger.get().info(TAG, "preInit")
        context = ctx.applicationContext
        // Errors from parsing, including the IllegalStateException that parseConfig throws, are
        // only logged here, so install still returns normally after a bad config.
        initJob = GlobalScope.launch(Dispatchers.IO) {
            try {
                // 初始化配置文件
                parseConfig()
            } catch (e: Throwable) {
                Logger.get().error(TAG, "init err", e)
            }
        }
    }

    /**
     * 解析配置文件
     *
     *  {
     *     "experimental" : false,
     *     "records": [
     *         {
     *             "md5" : "",
     *             "xxHash" : "",
     *             "name" : "libSoLoaderLib.so",
     *             "url" : "",
     *             "mode" : 0
     *         },
     *         {
     *             "md5" : "",
     *             "xxHash" : "",
     *             "name" : "libnative-lib.so",
     *             "url" : "",
     *             "mode" : 1
     *         }
     *     ]
     *  }
     */
    private fun parseConfig() {
        // With no asset, installBoot runs on the still-empty record list and the method returns
        // with configFileExists false, which sends later remote loads to the fallback path.
        val stream = try {
            context.assets.open(
                CONFIG_FILENAME
            )
        } catch (e: FileNotFoundException) {
            Logger.get().warn(TAG, "Config file $CONFIG_FILENAME not exits")
            // 没有配置文件时，直接返回
            SoInstaller.installBoot(records)
            configFileExists = false
            return
        }
        try {
            JsonReader(
                InputStreamReader(
                    stream
                )
            ).apply {
                beginObject()
                while (hasNext()) {
                    val scheme = nextName()
                    // Only "experimental" and "records" are read at the top level; any other key
                    // has its whole value skipped, so extra config fields are tolerated.
                    when (scheme) {
                        "experimental" -> {
                            experimental = nextBoolean()
                        }

                        "records" -> {
                            beginArray()
                            while (hasNext()) {
                                var name: String? = null
                                // Mode defaults to the lazy value 1 when a record omits it, while
                                // the four string fields have no default.
                                var mode: Int = LOAD_MODE_LAZY
                                var md5: String? = null
                                var url: String? = null
                                var xxHash: String? = null
                                beginObject()
                                while (hasNext()) {
                                    when (nextName()) {
                                        "name" -> name = nextString()
                                        "mode" -> mode = nextInt()
                                        "md5" -> md5 = nextString()
                                        "url" -> url = nextString()
                                        "xxHash" -> xxHash = nextString()
                                        else -> {
                                            skipValue()
                                        }
                                    }
                                }
                                // A record missing name, url, md5 or xxHash fails the !! check;
                                // the resulting NullPointerException is wrapped at the end of the
                                // method, and records added before it stay in the list.
                                records.add(
                                    LibraryRecord(
                                        name!!,
                                        url!!,
                                        md5!!,
                                        mode,
                                        xxHash!!
                                    )
                                )
                                endObject()
                            }
                            endArray()
                        }

                        else -> {
                            skipValue()
                        }
                    }
                }
                // Set after every top-level key has been consumed but before installBoot, so
                // installBoot sees the complete record list.
                configFileExists = true
                SoInstaller.installBoot(records)
                // Injection happens only when at least one record was parsed; an empty "records"
                // array leaves the class loader untouched.
                if (records.isNotEmpty()) {
                    val classLoader = context.applicationContext.classLoader
                    ClassLoaderInjector.inject(classLoader, context.getDir("libs", 0))
                }
                endObject()
            }
        } catch (e: Exception) {
            // Any read, parse or install error is rethrown as one IllegalStateException carrying
            // the cause.
            throw IllegalStateException("Failed to parse config", e)
        }
    }

    /**
     * Blocks the calling thread until the config job ends. If preInit never ran, reading the
     * uninitialized initJob throws inside the try and is only logged, so the call still returns.
     */
    internal fun install() {
        runBlocking {
            try {
                initJob.join()
                Logger.get().info(TAG, "install initJob is finished")
            } catch (e: Throwable) {
                Logger.get().error(TAG, "install err", e)
            }
        }
    }

    /**
     * Tries the normal system loader first. On UnsatisfiedLinkError, and only when a context
     * exists and SoInstaller's workaround file is present, it loads through internalLoadLibrary;
     * otherwise the error is rethrown. This method is also the recursive entry point for each
     * dependency.
     */
    @JvmStatic
    private fun loadLibrary(libraryName: String) {
        Logger.get().info(TAG, "Load library '$libraryName'")
        if (TextUtils.isEmpty(libraryName)) {
            throw IllegalArgumentException("Library name $libraryName is empty")
        }
        if (loadedLibraries.contains(libraryName)) {
            return
        }
        try {
            System.loadLibrary(libraryName)
            Logger.get().info(TAG, "Library '$libraryName' loaded normally")
            loadedLibraries.add(libraryName)
        } catch (e: UnsatisfiedLinkError) {
            if (initialized) {
                val lib = SoInstaller.getWorkaroundLibFile(libraryName)
                if (lib.exists()) {
                    internalLoadLibrary(lib, libraryName)
                    return
                }
            }
            throw e
        }
    }

    /**
     * Reads the needed names from the file, loads each non-system one through loadLibrary so it is
     * present first, and then loads the library by name. The file is only read for its dependency
     * list.
     */
    private fun internalLoadLibrary(workaroundFile: File, libraryName: String) {
        try {
            var parser: DependencyParser? = null
            val dependencies: List<String> = try {
                parser = DependencyParser(workaroundFile)
                parser.parseNeededDependencies()
            } finally {
                // Closes the parser in finally, so the file is released even when parsing throws.
                parser?.close()
            }
            dependencies.forEach { dependency ->
                val name = unmapLibraryName(dependency)
                if (name !in SYSTEM_LIBS) {
                    Logger.get().info(
                        TAG,
                        "Load dependency library '$dependency' for '$libraryName'"
                    )
                    loadLibrary(name)
                }
            }
        } catch (e: Throwable) {
            // Any failure while reading or loading dependencies is logged and rethrown, so the
            // library itself is never loaded without its dependencies.
            Logger.get().error(TAG, "Load dependency library for $libraryName err", e)
            throw e
        }
        Logger.get().info(TAG, "System load '$libraryName' with file $workaroundFile")
        System.loadLibrary(libraryName)
        Logger.get().info(TAG, "System load '$libraryName' success")
        loadedLibraries.add(libraryName)
    }


    /**
     * 这个方法会等待 ultron 初始化
     *
     */
    @JvmStatic
    fun loadLibraryRemote(libraryName: String, callback: Callback) {
        Logger.get().info(TAG, "Load library remote '$libraryName'")
        // Blocks the caller until ultronInitJob finishes; if it was never assigned, the call goes
        // on at once.
        runBlocking {
            if (::ultronInitJob.isInitialized) {
                Logger.get().info(TAG, "wait for ultronInitJob")
                if (ultronInitJob.isActive) {
                    ultronInitJob.join()
                }
                Logger.get().info(TAG, "loadLibraryRemote ultronInitJob finished!")
            }
        }
        if (TextUtils.isEmpty(libraryName)) {
            throw IllegalArgumentException("Library name $libraryName is empty")
        }
        // Milliseconds since process start, available on API 24 and up; for example uptime 12000
        // and a start of 9500 give 2500. On older devices it is -1.
        val fromAppStartMs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SystemClock.uptimeMillis() - Process.getStartUptimeMillis()
        } else {
            -1L
        }
        // Wall-clock time of the request, passed only to success reports, which can then work out
        // how long the load took.
        val fromRequestLoad = System.currentTimeMillis()
        reportLoadStart(reporter, libraryName, fromAppStartMs)

        var fallback = false
        if (!initialized || !configFileExists) {
            // If context is not injected, we should use fallback load.
            Logger.get().warn(
                TAG,
                "SoLoader is not initialized properly, use fallback load"
            )
            fallback = true
        }

        var downgrade = false
        // Unlike fallback, the controller is consulted on every call under the key
        // "loadLibraryRemote".
        if (controller?.controlAllowed("loadLibraryRemote") == false
        ) {
            // If controller is not allowed, we should use fallback load.
            Logger.get().warn(
                TAG,
                "SoLoader loadLibraryRemote is not allowed, use fallback load"
            )
            downgrade = true
        }

        // Without a context the APK check is skipped, so the flagged fallback load runs instead.
        val checkRes = if (initialized) checkSoExist(context, libraryName) else Result.success(false)
        // A success(true) means the library was already loaded or the APK copy loaded now. A
        // failure means an APK copy exists but failed to load, and it is reported without trying
        // any other path.
        if (checkRes.isSuccess) {
            val res = checkRes.getOrThrow()
            if (res) { // 已经存在，直接返回
                reportLoadSuccess(
                    reporter,
                    libraryName,
                    fromAppStartMs,
                    fromRequestLoad
                )
                callback.onSuccess()
                return
            }

            // An uninitialized loader, a missing config or a controller veto all route here. The
            // result is passed to the callback either way.
            if (fallback || downgrade) {
                // Fallback load, with ReLinker if context is ready.
                val res = fallbackLoad(libraryName, true)
                if (res.isSuccess) {
                    reportLoadSuccess(
                        reporter,
                        libraryName,
                        fromAppStartMs,
                        fromRequestLoad
                    )
                    callback.onSuccess()
                }
                res.onFailure {
                    reportLoadFailure(reporter, libraryName, it, fromAppStartMs)
                    callback.onFailure(it)
                }
            } else {
                // doLoadLibrary returns a Result, and its onFailure lambda throws the original
                // error when not experimental, so runCatching records a failure. When experimental
                // and the System fallback succeeds, the failed inner Result is returned as a
                // value, so res still counts as success.
                val res = runCatching {
                    runBlocking {
                        doLoadLibrary(libraryName).onFailure {
                            if (!experimental) {
                                throw it
                            }
                            fallbackLoad(libraryName, false).getOrThrow()
                        }
                    }
                }
                if (res.isSuccess) {
                    reportLoadSuccess(
                        reporter,
                        libraryName,
                        fromAppStartMs,
                        fromRequestLoad
                    )
                    callback.onSuccess()
                }

                res.onFailure {
                    reportLoadFailure(reporter, libraryName, it, fromAppStartMs)
                    callback.onFailure(it)
                }
            }
        } else {
            // This branch runs only for a failed check, so onFailure always fires here.
            checkRes.onFailure { t ->
                val msg = t.message ?: t.toString()
                Logger.get().info(TAG, "System load '$libraryName'failed $msg")
                reportLoadFailure(reporter, libraryName, t, fromAppStartMs)
                callback.onFailure(t)
            }
        }
    }

    /**
     * 异步加载
     *
     */
    @JvmStatic
    fun loadLibraryRemoteAsync(libraryName: String, callback: Callback?) =
        GlobalScope.launch(Dispatchers.IO) {
            // Same decision flow as loadLibraryRemote, but it runs in a GlobalScope coroutine on
            // IO and returns its Job. Callbacks go to the main thread and may be null. An empty
            // name throws inside the coroutine and never reaches the callback.
            Logger.get().info(TAG, "Load library remote async '$libraryName'")
            if (::ultronInitJob.isInitialized) {
                Logger.get().info(TAG, "wait for ultronInitJob")
                if (ultronInitJob.isActive) {
                    // join suspends this coroutine instead of blocking a thread.
                    ultronInitJob.join()
                }
                Logger.get().info(TAG, "loadLibraryRemoteAsync ultronInitJob finished!")
            }
            if (TextUtils.isEmpty(libraryName)) {
                throw IllegalArgumentException("Library name $libraryName is empty")
            }

            val fromAppStartMs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SystemClock.uptimeMillis() - Process.getStartUptimeMillis()
            } else {
                -1L
            }
            val fromRequestLoad = System.currentTimeMillis()
            reportLoadStart(reporter, libraryName, fromAppStartMs)

            var fallback = false
            if (!initialized || !configFileExists) {
                // If context is not injected, we should use fallback load.
                Logger.get().warn(
                    TAG,
                    "SoLoader is not initialized properly, use fallback load"
                )
                fallback = true
            }

            var downgrade = false
            // A separate controller key, so the async and blocking variants can be allowed or
            // vetoed independently.
            if (controller?.controlAllowed("loadLibraryRemoteAsync") == false) {
                // If controller is not allowed, we should use fallback load.
                Logger.get().warn(
                    TAG,
                    "SoLoader loadLibraryRemoteAsync is not allowed, use fallback load"
                )
                downgrade = true
            }

            val checkRes = if (initialized) checkSoExist(context, libraryName) else Result.success(false)

            if (checkRes.isSuccess) {
                val res = checkRes.getOrThrow()
                if (res) { // 已经存在，直接返回
                    reportLoadSuccess(
                        reporter,
                        libraryName,
                        fromAppStartMs,
                        fromRequestLoad
                    )
                    callbackSuccess(callback)
                    return@launch
                }
                if (fallback || downgrade) {
                    // Fallback load, with ReLinker if context is ready.
                    val res = fallbackLoad(libraryName, true)
                    if (res.isSuccess) {
                        reportLoadSuccess(
                            reporter,
                            libraryName,
                            fromAppStartMs,
                            fromRequestLoad
                        )
                        callbackSuccess(callback)
                    }

                    res.onFailure {
                        reportLoadFailure(reporter, libraryName, it, fromAppStartMs)
                        callbackFailure(callback, it)
                    }
                } else {
                    // doLoadLibrary is called directly because the coroutine can already suspend;
                    // the experimental retry works as in loadLibraryRemote.
                    val res = runCatching {
                        doLoadLibrary(libraryName).onFailure {
                            if (!experimental) {
                                throw it
                            }
                            fallbackLoad(libraryName, false).getOrThrow()
                        }
                    }

                    if (res.isSuccess) {
                        reportLoadSuccess(
                            reporter,
                            libraryName,
                            fromAppStartMs,
                            fromRequestLoad
                        )
                        callbackSuccess(callback)
                    }

                    res.onFailure {
                        reportLoadFailure(reporter, libraryName, it, fromAppStartMs)
                        callbackFailure(callback, it)
                    }
                }
            } else {
                checkRes.onFailure {
                    val msg = it.message ?: it.toString()
                    Logger.get().info(TAG, "System load '$libraryName'failed $msg")
                    reportLoadFailure(reporter, libraryName, it, fromAppStartMs)
                    callbackFailure(callback, it)
                }
            }
        }

    /**
     * Callbacks run on the main dispatcher, so listeners may touch UI; a null callback is skipped.
     */
    private suspend fun callbackFailure(callback: Callback?, throwable: Throwable) {
        if (callback != null) {
            withContext(Dispatchers.Main) {
                callback.onFailure(throwable)
            }
        }
    }

    /**
     * Main-thread counterpart for success, with the same null handling.
     */
    private suspend fun callbackSuccess(callback: Callback?) {
        if (callback != null) {
            withContext(Dispatchers.Main) {
                callback.onSuccess()
            }
        }
    }


    /**
     * 加载远程库
     *
     * @param libraryName 库名
     * @return 加载结果
     */
    private suspend fun doLoadLibrary(libraryName: String): Result<Unit> = runCatching {
        // Already loaded counts as success, so neither the file nor its hash is examined.
        if (loadedLibraries.contains(libraryName)) {
            Logger.get().warn(TAG, "Library '$libraryName' already loaded")
            return@runCatching
        }
        val libFile = SoInstaller.getWorkaroundLibFile(libraryName)
        val name = mapLibraryName(libraryName)
        val workaroundLibPath = SoInstaller.getWorkaroundLibPath(name)
        // A record is found only when its name equals SoInstaller.getWorkaroundLibPath of the
        // mapped file name exactly; with no match the load fails with LibraryLoadException.
        val record = records.find { it.name == workaroundLibPath }
            ?: throw LibraryLoadException(libraryName, "Couldn't find record")
        val exists = libFile.exists()
        // The file is hashed only when it exists. A missing file or an xxHash that differs from
        // the record's value triggers a fresh install; md5 is not consulted here.
        val xxHash = if (exists) FileInputStream(libFile).getFileHashByXxHash() else null
        val needInstall = !exists || xxHash != record.xxHash
        if (needInstall) {
            Logger.get().info(TAG, "Invalid $libraryName file exits=$exists xxHash=$xxHash")
            val download = SoInstaller.install(record)
            // A failed install becomes LibraryLoadException, which the surrounding runCatching
            // turns into a failed Result.
            download.onFailure {
                throw LibraryLoadException(
                    libraryName,
                    "Couldn't download library file:${it.message ?: it}"
                )
            }
        }
        // Load dependencies
        Logger.get().info(TAG, "Trying load library '$libraryName' with file $libFile")
        // The installed or still-valid file goes through the same dependency-first load as the
        // other paths.
        internalLoadLibrary(libFile, libraryName)
    }


    /**
     * Fallback load libs
     *
     * @param libraryName 库名
     * @param relinker 是否使用 ReLinker
     */
    private fun fallbackLoad(libraryName: String, relinker: Boolean = true): Result<Unit> = runCatching {
        // Linker is used only when a context exists and the caller asked for it; the experimental
        // retry passes false to force System.loadLibrary. Any error becomes a failed Result.
        if (initialized && relinker) {
            Logger.get().info(TAG, "Fallback load '$libraryName' with ReLinker")
            Linker.load(context, libraryName)
        } else {
            Logger.get().info(TAG, "Fallback load '$libraryName' with System")
            System.loadLibrary(libraryName)
        }
    }

    /**
     * 检查 soFile是否存在 [libraryName]远程库
     * @param context
     * @param libraryName 库名
     *
     * @return 返回 true，表示已加载或文件存在并加载成功；返回 false，表示文件不存在
     */
    private fun checkSoExist(context: Context, libraryName: String): Result<Boolean> {
        // Check if library is loaded
        if (loadedLibraries.contains(libraryName)) {
            Logger.get().warn(TAG, "Library '$libraryName' already loaded")
            return Result.success(true)
        }

        // Check if library exists in the application directory
        val lib = File(context.applicationInfo.nativeLibraryDir, mapLibraryName(libraryName))
        if (lib.exists()) {
            Logger.get().info(TAG, "'$libraryName' already exist in apk")
            // Load library and its dependencies
            val libraryNameDeal = if (libraryName.startsWith("lib")) {
                libraryName.substring(3, libraryName.length)
            } else libraryName
            val result = kotlin.runCatching {
                internalLoadLibrary(lib, libraryNameDeal)
            }
            result.onFailure {
                // Something went wrong during loading, propagate the exception
                return Result.failure(it)
            }
            result.onSuccess {
                // Library loaded successfully, return true
                return Result.success(true)
            }
        } else {
            // Library does not exist
            return Result.success(false)
        }
        return Result.success(false)
    }


    /**
     * A leading "lib" is removed before System.mapLibraryName, which on Android adds "lib" and
     * ".so", so "libfoo" and "foo" both give "libfoo.so". Every "lib"-prefixed name takes the
     * first branch.
     */
    private fun mapLibraryName(libraryName: String): String {
        return if (libraryName.startsWith("lib")) {
            System.mapLibraryName(
                libraryName.substring(
                    libraryName.indexOf("lib") + 3,
                    libraryName.length
                )
            )
        } else if (libraryName.startsWith("lib") && libraryName.endsWith(".so")) {
            libraryName
        } else System.mapLibraryName(libraryName)
    }

    /**
     * Removes three characters from each end and needs at least six; for example "libz.so" becomes
     * "z".
     */
    private fun unmapLibraryName(mappedLibraryName: String): String {
        return mappedLibraryName.substring(
            3,
            mappedLibraryName.length - 3
        )
    }
}
