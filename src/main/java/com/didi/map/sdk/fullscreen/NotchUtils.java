/*
 * Detects display cutouts through vendor-specific checks and, on request, asks the window to lay
 * out into the cutout area. Each has...Cutout method probes a hidden class, a system feature, a
 * setting or a system property, mostly by reflection, and turns a thrown exception into false. The
 * methods that take a Window and useCutout apply vendor window flags when a cutout is found. They
 * then return whether that step succeeded rather than whether a cutout exists. hasCutout instead
 * checks the framework's built-in cutout resource and caches the answer in a static field.
 */
package com.didi.map.sdk.fullscreen;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.didi.map.sdk.fullscreen.cutout.CutoutSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class NotchUtils {

    private static final String TAG = "lcyUnderPCutout";
    public static final int FLAG_DISPLAY_CUTOUT = 0x00000008;
    public static final int FT_FEATURE_CUTOUT = 0x00000020;
    /**
     * These three flags are passed to addExtraFlags in hasXiaomiCutout and useXiaomiCutout.
     */
    private static final int FLAG_LAYOUT_IN_CUTOUT_A = 0x00000200;
    private static final int FLAG_LAYOUT_IN_CUTOUT_B = 0x00000400;
    private static final int FLAG_CUTOUT_256 = 0x00000100;
    private static final int FLAG_HUAWEI_CUTOUT = 0x00010000;
    /**
     * Tri-state cache for hasCutout: -1 means unknown, 0 means no cutout, 1 means cutout.
     */
    private static int cachedHasCutout = -1;

    /**
     * Calls the static hasNotchInScreen by reflection, passing the class as receiver, which a
     * static call ignores. With useCutout true, the result is useHuaweiCutout's success instead. A
     * null context or a missing class throws, is caught, and gives false.
     */
    public static boolean hasHuaweiCutout(Context context, final Window window, boolean useCutout) {
        try {
            ClassLoader cl = context.getClassLoader();
            Class hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = hwNotchSizeUtil.getMethod("hasNotchInScreen");
            boolean has = (boolean) get.invoke(hwNotchSizeUtil);
            if (has) {
                log("UnderPCutoutUtils hasHuaweiHasCutout true");
                if (useCutout) {
                    boolean ok = useHuaweiCutout(window);
                    log("UnderPCutoutUtils useHuaweiHasCutout :" + ok);
                    return ok;
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Wraps the window's current LayoutParams object in LayoutParamsEx and calls addHwFlags with
     * FLAG_HUAWEI_CUTOUT on it. A null window returns false before any reflection, and a
     * reflection failure is logged and also yields false.
     */
    private static boolean useHuaweiCutout(Window window) {
        if (null == window) {
            return false;
        }
        final WindowManager.LayoutParams params = window.getAttributes();
        try {
            Class<?>[] p1 = new Class[1];
            p1[0] = WindowManager.LayoutParams.class;
            Class<?> layoutParamsExCls =
                    Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(p1);

            Object[] p2 = new Object[1];
            p2[0] = params;

            Object layoutParamsExObj = con.newInstance(p2);
            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);

            Object[] p3 = new Object[1];
            p3[0] = FLAG_HUAWEI_CUTOUT;
            method.invoke(layoutParamsExObj, p3);

            return true;
        } catch (Exception e) {
            log("useHuaweiHasCutout Exception e = " + e.getMessage());
            return false;
        }
    }


    /**
     * The answer comes from a package manager system feature; the property read only feeds the
     * debug log.
     */
    public static boolean hasOppoCutout(Context context) {
        if (context == null) {
            return false;
        }
        boolean hasCutout = context.getPackageManager()
                .hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        if (hasCutout) {
            log("getOppoHasCutout heteromorphism = " + RomUtils.getSystemProperty("ro.oppo.screen.heteromorphism"));
            return true;
        }
        return hasCutout;
    }


    /**
     * The CutoutSupport fallback is reached only when the FtFeature call succeeds and answers no.
     * If FtFeature is missing, or the context is null, the exception skips the fallback and false
     * is returned.
     */
    public static boolean hasVivoCutout(Context context) {
        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            boolean hasCutout = (boolean) get.invoke(ftFeature, FT_FEATURE_CUTOUT);
            if (hasCutout) {
                return true;
            }

            if (CutoutSupport.hasCutout(context)) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static boolean hasXiaomiCutout(Context context, Window window, boolean useCutout) {
        if (context == null) {
            return false;
        }
        // android.os.Build.VERSION_CODES.JELLY_BEAN_MR1=17
        if (Build.VERSION.SDK_INT >= 17) {
            // Settings.Global needs API 17; a force_black value of 1 counts as no cutout even when
            // the notch property is set.
            if (Settings.Global.getInt(context.getContentResolver(), "force_black", 0) == 1) {
                log("UnderPCutoutUtils hasXiaomiHasCutout force_black true");
                return false;
            }
            boolean has = RomUtils.hasMiuiNotch("ro.miui.notch");
            if (has) {
                log("UnderPCutoutUtils hasXiaomiHasCutout true");
                if (useCutout) {
                    try {
                        // Adds all three flags first, and a failure here is only printed;
                        // useXiaomiCutout then adds two of them again, and its result becomes the
                        // return value. With a null window this invoke throws and is caught, and
                        // useXiaomiCutout returns false.
                        Window.class.getMethod("addExtraFlags", int.class).invoke(window,
                                FLAG_LAYOUT_IN_CUTOUT_A | FLAG_LAYOUT_IN_CUTOUT_B
                                        | FLAG_CUTOUT_256);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    boolean ok = useXiaomiCutout(window);
                    log("UnderPCutoutUtils useXiaomiHasCutout :" + ok);
                    return ok;
                }
                return true;
            }
        }
        return false;
    }

    private static boolean useXiaomiCutout(Window window) {
        if (null == window) {
            return false;
        }
        try {
            int extraFlags =
                    FLAG_CUTOUT_256 | FLAG_LAYOUT_IN_CUTOUT_A;
            Window.class.getMethod("addExtraFlags", int.class).invoke(window,
                    extraFlags);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 是否有刘海屏
     *
     * @param context context
     * @return boolean
     */
    public static boolean hasCutout(Context context) {
        // A null context is rejected before the cache is consulted, so it returns false even when
        // a cutout was cached.
        if (context == null) {
            return false;
        }
        // Computed once per process: a non-empty config_mainBuiltInDisplayCutout string means a
        // cutout. The finally block stores 0 even when the lookup throws, so a failed lookup is
        // never retried.
        if (cachedHasCutout == -1) {
            boolean ret = false;
            try {
                Resources resources = context.getResources();
                int resourceId =
                        resources.getIdentifier("config_mainBuiltInDisplayCutout",
                                "string", "android");
                String spec = null;
                // A missing resource leaves spec null, which gives false.
                if (resourceId > 0) {
                    spec = resources.getString(resourceId);
                }
                if (spec != null && !TextUtils.isEmpty(spec)) {
                    ret = true;
                }
            } catch (Throwable ignored) {
            } finally {
                cachedHasCutout = ret ? 1 : 0;
            }
        }
        return cachedHasCutout >= 1;
    }


    /**
     * Every message goes out at debug level under TAG.
     */
    private static void log(final String msg) {
        Log.d(TAG, msg);
    }
}
