/*
 * Asks the user for the permissions in PermissionUtils.REQUIRED_PERMISSIONS as soon as the
 * activity is created, and hands the outcome to the PermissionCallback stored by launch. When
 * every result is granted, the callback gets true and the activity finishes at once. When any
 * entry is denied, or the system returns no results, a dialog that can't be cancelled offers the
 * settings page or cancel, and either button reports false and finishes. attachBaseContext sets
 * the locale before the dialog's strings are read.
 */
package com.didi.safety.onesdk.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.core.OneSdkManager;
import com.didi.safety.onesdk.util.LocaleUtils;
import com.didi.safety.onesdk.util.PermissionUtils;
import com.didi.sdk.view.dialog.AlertDialogFragment;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 全局权限弹窗
 */
public class GlobalPermissionActivity extends FragmentActivity {

    private static final int REQUEST_CODE = 1;

    /**
     * Static so that launch, which has no instance, can pass it to the activity the system creates
     * later; each launch replaces the one before, and launch must run before the result arrives,
     * since the result handler calls it directly.
     */
    private static PermissionCallback permissionCallback;
    public static void launch(Context context, PermissionCallback callback) {
        permissionCallback = callback;
        Intent intent = new Intent(context, GlobalPermissionActivity.class);
        // Needed because the given context may not be an activity, for example an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The answer comes back to onRequestPermissionsResult under the same REQUEST_CODE, which
        // is the only code that method acts on.
        ActivityCompat.requestPermissions(this, PermissionUtils.REQUIRED_PERMISSIONS, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            StringBuilder builder = new StringBuilder();
            // Collects every entry not granted; an empty result array means the request was
            // interrupted and counts as not granted.
            if (grantResults.length == 0) {
                builder.append("request interrupted,");
            }
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    builder.append(permissions[i]).append(" not granted,");
                }
            }
            // Each denied permission adds its name followed by " not granted,", so an empty string
            // means the array was non-empty and every entry in it was granted.
            String pers = builder.toString();
            if (!TextUtils.isEmpty(pers)) {
                Map<String, Object> params = new HashMap<>();
                params.put("permissionsDenied", pers);

                new AlertDialogFragment.Builder(this)
                        .setTitle(getResources().getText(R.string.safety_onesdk_global_permission_dialog_title))
                        .setMessage(getResources().getText(R.string.safety_onesdk_global_permission_dialog_content))
                        .setIcon(R.drawable.safety_onesdk_global_permission_icon)
                        .setPositiveButton(getResources().getText(R.string.safety_onesdk_global_permission_dialog_setting),
                                new AlertDialogFragment.OnClickListener() {
                                    @Override
                                    public void onClick(AlertDialogFragment dialogFragment, View view) {
                                        dialogFragment.dismiss();
                                        openAppSettings();
                                        // Reports false right away, without waiting for the user
                                        // to come back from the settings page.
                                        permissionCallback.onResult(false);
                                        finish();
                                    }
                                })
                        .setPositiveButtonDefault()
                        .setCancelable(false)
                        .setNegativeButton(getResources().getText(R.string.safety_onesdk_global_permission_dialog_cancel),
                                new AlertDialogFragment.OnClickListener() {
                                    @Override
                                    public void onClick(AlertDialogFragment dialogFragment, View view) {
                                        dialogFragment.dismiss();
                                        permissionCallback.onResult(false);
                                        finish();
                                    }
                                })
                        .create()
                        .show(getSupportFragmentManager(), "");
            } else {
                // Reached only with a non-empty result array in which every entry was granted.
                permissionCallback.onResult(true);
                finish();
            }
        }
    }

    /**
     * 系统权限设置页面
     */
    private void openAppSettings() {
        // Tries this app's own details page first and falls back to the main settings page only if
        // that throws; if no activity resolves an intent, nothing is started and no fallback runs.
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Builds the URI package:<this app's package name>, which picks the app whose details
            // page opens.
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // something went wrong, at least let user arrive at Settings
            try {
                Intent intent = new Intent("android.settings.SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // A locale from the SDK language config wins; otherwise a tag is built from the app
        // context's current locale.
        if (OneSdkManager.getLanguageConfig() == null) {
            LocaleUtils.applyLocale(this, getLanguageTag());
        } else {
            LocaleUtils.applyLocale(this, OneSdkManager.getLanguageConfig().locale);
        }
    }

    public String getLanguageTag() {
        // Reads the locale of the app context from OneSdkManager, not of this activity, and joins
        // language and country with a hyphen: language zh with country CN gives zh-CN, while an
        // empty country leaves just zh.
        Locale locale = OneSdkManager.getAppContext().getResources().getConfiguration().locale;
        if (TextUtils.isEmpty(locale.getCountry())) {
            return locale.getLanguage();
        } else {
            return locale.getLanguage() + "-" + locale.getCountry();
        }
    }
}
