/*
 * Identifies the device maker and vendor ROM from Build fields and system properties, caching each
 * answer in static fields. getSystemProperty and hasMiuiNotch read android.os.SystemProperties by
 * reflection and return an empty string or false on any exception, so callers never see those
 * failures. The isEmui family builds on getEmuiVersion, which reads EMUI_VERSION_PROP only after
 * isEmui has found it non-empty.
 */
package com.didi.map.sdk.fullscreen;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * ROM 判断工具类
 */
public class RomUtils {

    /**
     * Holds the lower-cased Build.MANUFACTURER; an empty value is stored as an empty string, fails
     * the isEmpty check and is read again on each call.
     */
    private static String cachedManufacturer;

    public static final String XIAOMI = "xiaomi";
    public static final String MEIZU = "meizu";
    public static final String QIHOO = "360";
    public static final String HUAWEI = "huawei";
    public static final String SAMSUNG = "samsung";
    public static final String OPPO = "oppo";
    public static final String VIVO = "vivo";
    public static final String SMARTISAN = "smartisan";
    public static final String UNKNOWN = "unknown";
    private static final String MIUI_VERSION_PROP = "ro.miui.ui.version.name";
    private static final String EMUI_VERSION_PROP = "ro.build.version.emui";
    private static String cachedMiuiVersion;
    private static String cachedEmuiProp;
    private static String emuiVersionName;

    /**
     * Lower-casing lets callers compare the result with the constants above; for example, a maker
     * reported in capitals still equals HUAWEI.
     */
    public static String getManufacturer() {
        if (TextUtils.isEmpty(cachedManufacturer)) {
            cachedManufacturer = android.os.Build.MANUFACTURER;
            if (TextUtils.isEmpty(cachedManufacturer)) {
                cachedManufacturer = "";
            } else {
                cachedManufacturer = cachedManufacturer.toLowerCase();
            }
        }
        return cachedManufacturer;
    }

    /**
     * 获取系统属性
     *
     * @param key key
     * @return prop
     */
    public static String getSystemProperty(String key) {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method getMethod = clz.getMethod("get", String.class);
            // get is invoked on a fresh instance of the class; any failure, whichever catch
            // handles it, leads to the empty string below.
            return (String) getMethod.invoke(clz.newInstance(), key);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断小米是否有刘海屏
     */
    public static boolean hasMiuiNotch(String key) {
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            if (SystemProperties == null) return false;
            Method getInt = SystemProperties.getDeclaredMethod("getInt", String.class, int.class);
            if (getInt == null) return false;
            // getInt is static, so the class object serves as receiver; a missing property reads
            // as the default 0, which gives false.
            int ret = (int) getInt.invoke(SystemProperties, "ro.miui.notch", 0);
            return ret == 1;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否为MIUI
     *
     * @return boolean
     */
    public static boolean isMiui() {
        // Any non-null result is cached, even an empty string, so the property is fetched once per
        // process; isEmui follows the same pattern.
        if (cachedMiuiVersion == null) {
            cachedMiuiVersion = getSystemProperty(MIUI_VERSION_PROP);
        }
        return !TextUtils.isEmpty(cachedMiuiVersion);
    }

    /**
     * 判断是否是华为EMUI
     *
     * @return boolean
     */
    public static boolean isEmui() {
        if (cachedEmuiProp == null) {
            cachedEmuiProp = getSystemProperty(EMUI_VERSION_PROP);
        }
        return !TextUtils.isEmpty(cachedEmuiProp);
    }

    /**
     * 是否是华为EMUI3（包括EMUI3.0和EMUI3.1）
     *
     * @return boolean
     */
    public static boolean isEmui3() {
        // True when either the 3.0 check or the 3.1 check below matches.
        return isEmui30() || isEmui31();
    }

    /**
     * 是否是华为EMUI3.1
     *
     * @return boolean
     */
    public static boolean isEmui31() {
        String emuiVer = getEmuiVersion();
        // Matches either the exact string EmotionUI 3 or any value containing EmotionUI_3.1; for
        // example, EmotionUI_3.0.2 matches neither here but satisfies isEmui30.
        return "EmotionUI 3".equals(emuiVer) || emuiVer.contains("EmotionUI_3.1");
    }

    /**
     * 是否是华为EMUI3.0
     *
     * @return boolean
     */
    public static boolean isEmui30() {
        return getEmuiVersion().contains("EmotionUI_3.0");
    }

    /**
     * 获取华为的emui版本号 ，eg：EmotionUI 3、EmotionUI_3.0
     *
     * @return String
     */
    public static String getEmuiVersion() {
        if (emuiVersionName == null) {
            // Devices where isEmui is false cache an empty string, so the contains checks above
            // return false instead of failing on null.
            emuiVersionName = isEmui() ? getSystemProperty(EMUI_VERSION_PROP) : "";
        }
        return emuiVersionName;
    }
}
