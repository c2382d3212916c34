/*
 * Decides whether the app may record audio by requiring two checks to pass: the runtime permission
 * grant and the AppOps mode for the same permission, each using the API suited to the platform
 * level. checkRecordAudioPermission adds a gate for two manufacturers below API 26, and it also
 * clears the assistant preference switch whenever permission is found. The package check fails
 * closed and returns false on any exception. The AppOps path fails open: an old platform, a
 * missing manager or any lookup error counts as allowed. Only RECORD_AUDIO is mapped to an AppOps
 * operation.
 */
package com.didi.map.sdk.assistant;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.didi.map.sdk.assistant.business.AssistantConfigProvider;
import com.didi.map.sdk.assistant.LogFacade.Tracker;
import com.didi.map.sdk.assistant.prefs.AssistantPrefs;
import com.didi.map.sdk.fullscreen.RomUtils;
import com.didichuxing.security.safecollector.AppInfoCollector;
import com.peltelin.driver.util.SystemServiceUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 权限检查
 */
public class PermissionHelper {
    private static final String logTag = "hundredfiftyeightxpret";
    /**
     * A null context makes checkPackagePermission reach its catch block and return false.
     */
    private final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    /**
     * 检查语音权限
     * @return 是否有录音权限
     */
    public boolean checkRecordAudioPermission() {
        // OPPO / vivo 在 Android 8.0 以下且配置开启时，直接视为无语音权限
        if (!RomUtils.getManufacturer().equals("oppo") && !RomUtils.getManufacturer().equals("vivo")
                || Build.VERSION.SDK_INT >= 26
                || !AssistantConfigProvider.getInstance().isAssistantEnabled()) {
            //语音权限检查
            boolean isVoiceRight = isPermissionGranted(Manifest.permission.RECORD_AUDIO);

            // This runs on every granted check, so the preference is written as false each time;
            // with no context the result is still returned but nothing is stored.
            if (isVoiceRight && context != null) {//有语音权限时关闭该开关
                AssistantPrefs.getInstance(context).setEnabled(false);
            }
            return isVoiceRight;
        }
        // This is reached only when the manufacturer is one of the two listed, SDK is below 26 and
        // the assistant is enabled. For example, SDK 24 with the assistant on returns false
        // without querying. Because && binds tighter than ||, any one of the three clauses on its
        // own lets the real check run.
        return false;
    }

    public boolean isPermissionGranted(String pmsName) {
        // && skips the AppOps lookup when the package grant already fails.
        return checkPackagePermission(pmsName) && checkAppOpsPermission(pmsName);
    }


    private boolean checkPackagePermission(String permission) {
        boolean result = false;
        try {
            // Any exception, including one caused by a null context, leaves result false.
            int res = Build.VERSION.SDK_INT >= 23 ? ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) : PermissionChecker.checkSelfPermission(context.getApplicationContext(), permission);
            result = res == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            Tracker.getInstance().record(logTag, "Failed to check pkgPermis. " + e.getMessage());
        }
        return result;
    }

    private boolean checkAppOpsPermission(String permission) {
        // AppOpsManager exists only from API 19, so below that the package grant alone decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }

        AppOpsManager opsManager = (AppOpsManager) SystemServiceUtils.getSystemService(context, Context.APP_OPS_SERVICE);
        if (opsManager == null) {
            Tracker.getInstance().record(logTag, "checkRuntimePermission canceled.");
            // Without the service the AppOps check counts as allowed, so the package check alone
            // decides.
            return true;
        }

        String packageName = AppInfoCollector.getPackageName(context);
        // API 23 and above use the public string-based checkOp; API 19 to 22 call the hidden
        // int-based method by reflection.
        int result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? checkOpsPermission(opsManager, permission, packageName) : checkOpViaReflection(opsManager, permission, packageName);
        // Only MODE_ALLOWED passes; MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all count as
        // denied.
        return (result == AppOpsManager.MODE_ALLOWED);
    }


    private static int checkOpViaReflection(AppOpsManager opsManager, String permission, String packageName) {
        // Starting at MODE_ALLOWED means any reflection failure, including an unmapped permission,
        // leaves the operation treated as allowed.
        int result = AppOpsManager.MODE_ALLOWED;

        try {
            Field appOpsOpStrField = AppOpsManager.class.getDeclaredField(toOpsFieldName(permission));
            appOpsOpStrField.setAccessible(true);
            // The op code is a static int field, so the instance argument to get is ignored.
            int op = (Integer) appOpsOpStrField.get(opsManager);

            Method checkOpMethod = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            checkOpMethod.setAccessible(true);

            // Outside an incoming binder call, Binder.getCallingUid returns this process's own
            // uid.
            result = (Integer) checkOpMethod.invoke(opsManager, op, Binder.getCallingUid(), packageName);
        } catch (Exception e) {
            Tracker.getInstance().record(logTag, "Failed to checkOpsPermission for targetApi 19. " + e.getMessage());
        }

        return result;
    }

    private static String toOpsFieldName(String permission) {
        String field = null;

        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                field = "OP_RECORD_AUDIO";
                break;
        }

        if (!TextUtils.isEmpty(field)) {
            return field;
        }

        // Every permission other than RECORD_AUDIO throws here, and the reflective caller's catch
        // turns this into MODE_ALLOWED.
        throw new IllegalArgumentException("Failed to convert permission to AppOps field name. " + permission);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static int checkOpsPermission(AppOpsManager opsManager, String permission, String packageName) {
        // This uses the same fail-open default as the reflective path: an unmapped permission or
        // an exception from checkOp yields MODE_ALLOWED.
        int result = AppOpsManager.MODE_ALLOWED;

        try {
            String ops = toOpsString(permission);
            result = opsManager.checkOp(ops, Binder.getCallingUid(), packageName);
        } catch (Exception e) {
            Tracker.getInstance().record(logTag, "Failed to checkOpsPermission for targetApi 23. " + e.getMessage());
        }

        return result;
    }

    private static String toOpsString(String permission) {
        String strOp = null;

        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                strOp = AppOpsManager.OPSTR_RECORD_AUDIO;
                break;
        }

        if (!TextUtils.isEmpty(strOp)) {
            return strOp;
        }

        // Thrown for every permission except RECORD_AUDIO; checkOpsPermission catches it.
        throw new IllegalArgumentException("Failed to convert permission to AppOps string. " + permission);
    }

}
