/*
 * Switches an activity's window to a transparent, edge-to-edge status bar or to a white one, and
 * sets or clears the light status bar flag. The public setters return early below API 19 or on a
 * null activity. They then set window flags and colors by API level, after which
 * updateSystemUiFlags adjusts the decor view's system UI bits, and it does so only on API 23 and
 * up. The class also caches the status bar height in a shared static field and converts dp to
 * pixels.
 */
package com.didi.map.sdk.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class FullScreenHelper {

    /**
     * Cached status bar height in pixels, shared across the process; 0 means it has not been read
     * yet, and being public, any code may overwrite it.
     */
    public static int statusBarHeight = 0;

    private FullScreenHelper() {

    }

    public static void setFullScreen(Activity activity) {
        // Defaults to setting the light status bar flag.
        setFullScreen(activity, false);
    }

    /**
     * With clearLightStatusBar true the light flag is removed; with false it is set.
     */
    public static void setFullScreen(Activity activity, boolean clearLightStatusBar) {
        if (activity == null || !isImmersiveSupported()) {
            return;
        }
        applyTransparentStatusBar(activity,clearLightStatusBar);
    }

    public static void setStatusBarLight(Activity activity) {
        if (activity == null || !isImmersiveSupported()) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        // On API 23 and up the bar turns white and the light flag is set below; immersive false
        // leaves any existing LAYOUT_FULLSCREEN bit as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(Color.WHITE);
        }
        updateSystemUiFlags(window.getDecorView(), false, false);
    }

    private static void applyTransparentStatusBar(Activity activity, boolean clearLightStatusBar) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // This call replaces all existing system UI bits with these two, which is why
            // updateSystemUiFlags runs afterwards to read and extend them.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        updateSystemUiFlags(window.getDecorView(), clearLightStatusBar, true);
    }

    public static boolean isImmersiveSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    private static void updateSystemUiFlags(View rootView, boolean clearLightStatusBar, boolean immersive) {
        if (rootView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Starts from the current bits so that earlier flags such as IMMERSIVE_STICKY survive.
            int flags = rootView.getSystemUiVisibility();
            if (immersive) {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            if (clearLightStatusBar) {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            rootView.setSystemUiVisibility(flags);
        }
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int flag = statusBarHeight;
        // Huawei devices always re-read the height instead of using the cached value
        if (flag > 0 && !RomUtils.getManufacturer().equals(RomUtils.HUAWEI)) {
            return statusBarHeight;
        }
        // Reads the framework dimen status_bar_height; if it is missing, the previously cached
        // value is returned, which is 0 on first use.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: a density of 2.75 and 10 dp give 27.5 + 0.5 = 28.0, which
        // casts to 28. The context must be non-null.
        return (int) (dpValue * scale + 0.5f);
    }
}
