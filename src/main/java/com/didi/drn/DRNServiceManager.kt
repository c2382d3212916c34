/*
 * Starts a named React Native headless JS task from the UI thread, building the React context on
 * first use if it does not exist yet. startTask turns the config into a HeadlessJsTaskConfig and
 * either runs it at once or defers it to a context-initialized listener. invokeStartTask hands it
 * to HeadlessJsTaskContext and records the returned task id.
 */
package com.didi.drn

import com.didi.drn.core.DRNHeadlessJsTaskConfig
import com.didi.drn.core.DRNReactNativeHost
import com.didi.drn.util.Logger
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.jstasks.HeadlessJsTaskConfig
import com.facebook.react.jstasks.HeadlessJsTaskContext
import com.facebook.react.jstasks.HeadlessJsTaskEventListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * HeadlessJsTask 工具类
 *
 * 1.创建一个React Native 请求任务
 * 2.通过HeadlessJSYask Manager去分配任务
 */
object DRNServiceManager {
    private val TAG = "DRNServiceManager"
    /**
     * Built once under a lock; it is null when application is null, and the safe calls below then
     * make startTask do nothing.
     */
    private val sDRNReactNativeHost: DRNReactNativeHost? by
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { application?.let { DRNReactNativeHost(it) } }

    /**
     * Copy-on-write set of ids returned by HeadlessJsTaskContext.startTask; the shown code only
     * ever adds to it.
     */
    private val mActiveTasks: MutableSet<Int> = CopyOnWriteArraySet()

    fun launchHeadlessJsTask(config: DRNHeadlessJsTaskConfig) {
        startTask(config)
    }

    private fun startTask(config: DRNHeadlessJsTaskConfig) {
        // Throws unless called on the UI thread.
        UiThreadUtil.assertOnUiThread()
        // A missing initialProperties becomes an empty map; the -1 and true are the timeout and
        // the allowed-in-foreground flag.
        val taskConfig = HeadlessJsTaskConfig(
            config.mTaskName,
            config.initialProperties ?: Arguments.createMap(),
            -1,
            true
        )
        val reactNativeHost = sDRNReactNativeHost
        val reactInstanceManager = reactNativeHost?.reactInstanceManager
        var reactContext: ReactContext? = reactInstanceManager?.currentReactContext
        // With no context yet, the listener loads the script at config.url from assets and then
        // starts the task.
        if (reactContext == null) {
            reactInstanceManager?.addReactInstanceEventListener(object : ReactInstanceEventListener {
                override fun onReactContextInitialized(context: ReactContext) {
                    context.catalystInstance.loadScriptFromAssets(context.assets, config.url, false)
                    invokeStartTask(context, taskConfig)
                    // Removing itself keeps a later context initialization from loading the script
                    // and starting the task again.
                    reactInstanceManager.removeReactInstanceEventListener(this)
                }
            })
            // The listener is registered before creation begins, so the initialized event cannot
            // be missed.
            reactInstanceManager?.createReactContextInBackground()
        } else {
            invokeStartTask(reactContext, taskConfig)
        }
    }

    private fun invokeStartTask(reactContext: ReactContext, taskConfig: HeadlessJsTaskConfig) {
        val headlessJsTaskContext = HeadlessJsTaskContext.getInstance(reactContext)
        headlessJsTaskContext.addTaskEventListener(object : HeadlessJsTaskEventListener {
            override fun onHeadlessJsTaskStart(taskId: Int) {
                Logger.log(TAG, "onHeadlessJsTaskStart: ")
            }

            override fun onHeadlessJsTaskFinish(taskId: Int) {
                Logger.log(TAG, "onHeadlessJsTaskFinish: ")
            }
        })

        UiThreadUtil.runOnUiThread {
            // The id from startTask is kept in mActiveTasks.
            mActiveTasks.add(headlessJsTaskContext.startTask(taskConfig))
        }
    }
}
