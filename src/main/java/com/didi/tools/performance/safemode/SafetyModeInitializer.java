/*
 * Reads the page-speed, launch-speed and network settings saved by the previous start into static
 * fields, and records how the app was launched. It then clears that store and, ten seconds later,
 * writes fresh values from ApolloSpeedConfig for the next start. Callers use
 * getInstance().initialize(context). Only the main process gets past the first check. Reading must
 * come before the clear, and the context field must be set before any private method runs, because
 * they all use it.
 */
package com.didi.tools.performance.safemode;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.didi.tools.performance.PerformanceKeys;
import com.didi.tools.performance.hundredfiftyeightagbrxjr.ApolloSpeedConfig;
import com.didi.tools.performance.hundredfiftyeightagbrxjr.ProcessNames;
import com.didi.tools.performance.hundredfiftyeightagbrxjr.SpeedPreferences;
import com.didi.tools.performance.launch.LaunchRecord;
import com.didi.tools.performance.scheme.StartUploader;
import com.didi.tools.performance.scheme.common.PerformanceLogger;
import com.didichuxing.security.safecollector.AppInfoCollector;
import com.peltelin.driver.util.SystemServiceUtils;

import java.util.List;
import java.util.Objects;

public class SafetyModeInitializer {
    /**
     * Stays false until initialize reads the stored value in the main process. Other code can read
     * it directly.
     */
    public static boolean pageSpeedEnable = false;

    public static boolean launchSpeedEnable = false;

    /**
     * Null before loading, and an empty string when nothing was stored.
     */
    public static String netConfig;

    /**
     * Set only in the main process. It stays null elsewhere, so the private methods must never run
     * there.
     */
    private Context context;


    /**
     * Private so that the holder's single instance is the only one.
     */
    private SafetyModeInitializer() {
    }

    public void initialize(Context context) {
        final String currentProcessName = ProcessNames.getProcessName(context);
        PerformanceLogger.getInstance().log("runtime-page ", "SafetyMode initialize currentProcessName " + currentProcessName);
        // Only the main process is initialized
        if (!currentProcessName.equals(AppInfoCollector.getProcessName(context))) {
            return;
        }

        this.context = context;
        // Loads before the clear below, so this start uses the values the previous start saved.
        loadSpeedConfig();

        StartUploader.getInstance().setContext(this.context);
        // The store is cleared right after loading. If the process dies within the ten-second
        // delay, the next start reads the defaults: false, false and an empty string.
        clearSpeedPreferences();
        // Posts to the main looper after 10 000 ms. The values written there only take effect on
        // the next start.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            pushConfig();
        }, 10 * 1000L);
    }

    // Launch mode: 1 = started with the main action, 2 = started with another action, 3 = no app task
    private void initLaunchMode () {
        int launchMode;

        final ActivityManager activityManager = (ActivityManager) SystemServiceUtils.getSystemService(context, Context.ACTIVITY_SERVICE);
        final List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
        {
            // An empty or null task list maps to mode 3.
            if (tasks == null || tasks.isEmpty()) {
                launchMode = 3;
            } else {
                // Only the first task is checked.
                ActivityManager.AppTask task = tasks.get(0);
                if (task.getTaskInfo() != null) {
                    String action = task.getTaskInfo().baseIntent.getAction();
                    PerformanceLogger.getInstance().log("runtime-page ", "SafetyMode initialize action " + action);
                    if (Objects.equals(action, Intent.ACTION_MAIN)) {

                        launchMode = 1;
                    } else {
                        launchMode = 2;
                    }
                }else{
                    // Missing task info is counted as a main-action launch (mode 1).
                    launchMode = 1;
                }
            }
        }

        // Importance is not measured here and is stored as -1.
        LaunchRecord.data.put("importance",-1);
        LaunchRecord.data.put("launchMode", launchMode);
        LaunchRecord.data.put("launchModeName", PerformanceKeys.getLaunchModeName(launchMode));
        PerformanceLogger.getInstance().log("runtime-page ",
                "SafetyMode initialize 启动模式 "
                        + PerformanceKeys.getLaunchModeName(launchMode));
    }

    private void loadSpeedConfig() {
        pageSpeedEnable = SpeedPreferences.getInstance(context).getBoolean("page_speed_enable", false);
        launchSpeedEnable = SpeedPreferences.getInstance(context).getBoolean("launch_speed_enable", false);
        netConfig = SpeedPreferences.getInstance(context).getString("net_config", "");

        PerformanceLogger.getInstance().log("runtime-page ", "SafetyMode initialize pageSpeedEnable " + pageSpeedEnable);
        PerformanceLogger.getInstance().log("runtime-page ", "SafetyMode initialize launchSpeedEnable " + launchSpeedEnable);
        PerformanceLogger.getInstance().log("runtime-page ", "SafetyMode initialize netConfig " + netConfig);

        initLaunchMode();
    }

    private void pushConfig() {
        // Saves the current remote settings under the same keys that loadSpeedConfig reads.
        SpeedPreferences.getInstance(context).putBoolean("page_speed_enable", ApolloSpeedConfig.isPageSpeedEnabled());
        SpeedPreferences.getInstance(context).putBoolean("launch_speed_enable", ApolloSpeedConfig.isLaunchSpeedEnabled());
        SpeedPreferences.getInstance(context).putString("net_config", ApolloSpeedConfig.getPageConfig());
    }

    private void clearSpeedPreferences() {
        SpeedPreferences.getInstance(context).clear();
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and the JVM's class
     * initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final SafetyModeInitializer instance = new SafetyModeInitializer();
    }

    public static SafetyModeInitializer getInstance() {
        return InstanceHolder.instance;
    }
}
