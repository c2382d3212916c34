package com.didi.map.sdk.fullscreen.cutout;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * The platform's own cutout check (Android 9 and later): an activity whose window insets carry a
 * display cutout.
 */
public class CutoutSupport {

    public static boolean hasCutout(Context context) {
        // getDisplayCutout exists from API 28. A non-Activity context has no window to ask. Both
        // cases answer false.
        if (Build.VERSION.SDK_INT < 28 || !(context instanceof Activity)) {
            return false;
        }
        View decor = ((Activity) context).getWindow().getDecorView();
        // Null until the decor view is attached, which also answers false, so call this once the
        // window is shown.
        WindowInsets insets = decor.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
