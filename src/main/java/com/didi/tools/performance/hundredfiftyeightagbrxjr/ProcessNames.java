/*
 * Resolves the current process name by trying three sources in order. Application.getProcessName
 * is used on API 28+, then reflection on ActivityThread.currentProcessName, then the own pid is
 * matched in ActivityManager's running process list. The first non-empty answer is kept in a
 * static field. A null or empty result is not treated as cached, so a later call runs all lookups
 * again.
 */
package com.didi.tools.performance.hundredfiftyeightagbrxjr;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.peltelin.driver.util.SystemServiceUtil;

import java.lang.reflect.Method;
import java.util.List;

public class ProcessNames {
    // 缓存进程名，避免重复获取
    private static String cachedProcessName;

    // 返回应用所在的进程名称
    public static String getProcessName(Context context) {
        // TextUtils.isEmpty treats both null and "" as a miss, so only a real name short-circuits
        // here.
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        // 方法1：通过 Application.getProcessName() 方法获取进程名（API 28 以上）
        cachedProcessName = getProcessNameFromApplication();
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        // 方法2：通过 ActivityThread 类中的 currentProcessName() 方法获取进程名（通过静态反射调用）
        cachedProcessName = getProcessNameFromReflection();
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        // 方法3：通过 ActivityManager 获取进程名
        cachedProcessName = getProcessNameFromActivityManager(context);
        // Can still be null when all three sources fail. The next call then repeats every lookup.
        return cachedProcessName;
    }

    // 方法1：通过 Application.getProcessName() 方法获取进程名（API 28 以上）
    public static String getProcessNameFromApplication() {
        // Build.VERSION_CODES.P is API 28, the first level where Application.getProcessName
        // exists; older devices get null and fall through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    // 方法2：通过 ActivityThread#currentProcessName() 方法获取进程名（通过静态反射调用）
    public static String getProcessNameFromReflection() {
        String processName = null;
        try {
            // Passing false loads the class without running its static initializers; the lookup
            // uses the framework class loader that loaded Application.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method declaredMethod = activityThreadClass.getDeclaredMethod("currentProcessName");
            declaredMethod.setAccessible(true);
            // The target is the parameterless static method currentProcessName, so invoke takes
            // null as the receiver.
            Object result = declaredMethod.invoke(null);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable e) {
            // Any Throwable, such as a missing class or method or a blocked access, is swallowed
            // and yields null.
            e.printStackTrace();
        }
        return processName;
    }

    // 方法3：通过 ActivityManager 获取进程名
    public static String getProcessNameFromActivityManager(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) SystemServiceUtil.getSystemService(context, Context.ACTIVITY_SERVICE);
            // Guards against a null service, and the next check against a null process list;
            // either case ends in null.
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
                if (processInfoList != null) {
                    for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                        // Returns the first entry whose pid equals this process's pid; if none
                        // matches, the method returns null.
                        if (processInfo.pid == pid) {
                            return processInfo.processName;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
