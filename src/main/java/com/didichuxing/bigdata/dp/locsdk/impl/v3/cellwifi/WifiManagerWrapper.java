/*
 * Exposes Wi-Fi queries through WifiService, turning a missing WifiManager or a thrown exception
 * into null, false or WIFI_STATE_UNKNOWN instead of an error. getInstance wraps a single wrapper
 * in a caching proxy, so repeated calls to one method within the cache period reuse the first
 * result rather than asking the system again. isWifiEnabled and isStartScanActive reach
 * WifiManager methods by reflection and pick their path by SDK level.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.cellwifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.didichuxing.bigdata.dp.locsdk.ErrorReporter;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.ReflectUtils;
import com.didichuxing.bigdata.dp.locsdk.SystemUtils;

import java.lang.reflect.Proxy;
import java.util.List;

public class WifiManagerWrapper implements WifiService {

    private static final String TAG = "NetUnion: DIDIWifiManager ";

    private WifiManager wifiManager;

    private static WifiService instance;

    private WifiManagerWrapper(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    /**
     * Double-checked creation under the class lock. The context matters only on the first call,
     * and the object returned is the proxy, not the wrapper.
     */
    public static WifiService getInstance(Context context) {
        if (null == instance) {
            synchronized (WifiManagerWrapper.class) {
                if (null == instance) {
                    // The system service may come back null, which is why each method below checks
                    // wifiManager before using it.
                    WifiManagerWrapper wifiManagerWrapper = new WifiManagerWrapper((WifiManager) SystemUtils.getSystemService(context,
                            Context.WIFI_SERVICE));
                    CachingInvocationHandler cachingInvocationHandler =
                            new CachingInvocationHandler(wifiManagerWrapper);
                    ClassLoader loader = WifiService.class.getClassLoader();
                    Class<?> serviceClass[] = new Class<?>[]{WifiService.class};
                    // Because the proxy caches per method, startScan also hands back its earlier
                    // result without starting a new scan until that entry expires.
                    instance = (WifiService) Proxy.newProxyInstance(loader, serviceClass,
                            cachingInvocationHandler);
                }
            }
        }
        return instance;
    }

    @Override
    public List<ScanResult> getScanResults() {
        if (wifiManager != null) {
            try {
                List<ScanResult> scanResultEntityList = wifiManager.getScanResults();
                // A null list from the platform throws here and lands in the catch, so the caller
                // sees null.
                if (scanResultEntityList.isEmpty()) {
                    // An empty list is only logged; it is still returned as is.
                    LogHelper.logInfo(TAG + "getScanResults is empty");
                }
                return scanResultEntityList;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public WifiInfo getConnectionInfo() {
        if (wifiManager != null) {
            try {
                return wifiManager.getConnectionInfo();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public int getWifiState() {
        if (wifiManager != null) {
            try {
                return wifiManager.getWifiState();
            } catch (Exception e) {
                // Failure maps to WIFI_STATE_UNKNOWN so that the method can still return an int.
                return WifiManager.WIFI_STATE_UNKNOWN;
            }
        }
        return WifiManager.WIFI_STATE_UNKNOWN;
    }

    /**
     * @return 启动扫描是否
     */
    @Override
    public boolean startScan() {
        if (wifiManager != null) {
            try {
                return wifiManager.startScan();
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean isWifiEnabled() {
        if (wifiManager == null) {
            return false;
        }

        // Starts as false, so a failed query counts as Wi-Fi being off.
        boolean wifiIsEnable = false;
        try {
            wifiIsEnable = wifiManager.isWifiEnabled();
        } catch (Exception localException) {
            // 查询失败时按未开启处理
        }

        // Wi-Fi 关闭时，API 17 以上再检查是否允许始终扫描
        if (!wifiIsEnable && SystemUtils.getSdkInt() > 17) {
            try {
                // With Wi-Fi off on SDK levels above 17, the result becomes true when the
                // reflected isScanAlwaysAvailable value prints as "true". Wi-Fi can therefore be
                // reported as enabled while the radio is off but scanning stays available; any
                // other value gives false.
                String isScanAlwaysAvailable = String.valueOf(ReflectUtils.
                        invokeMethod(wifiManager, "isScanAlwaysAvailable", new Object[0]));
                wifiIsEnable = isScanAlwaysAvailable.equals("true") ? true : false;
            } catch (Exception e) {
                // A reflection failure is reported and logged, and the flag stays false.
                ErrorReporter.report(e, "wifiEnabled");
                LogHelper.logError(e.toString());
            }
        }

        return wifiIsEnable;
    }

    @Override
    public boolean isStartScanActive() {
        if (wifiManager == null) {
            return false;
        }
        boolean startScanActive = false;
        // The startScanActive method is tried only on SDK 17 or lower; newer levels always return
        // false.
        if (Build.VERSION.SDK_INT <= 17) {
            try {
                Object object = ReflectUtils.invokeMethod(wifiManager, "startScanActive", new Object[0]);
                // The reflected result is compared as text, and only "true" counts.
                startScanActive = String.valueOf(object).equals("true") ? true : false;
            } catch (Exception e) {
                ErrorReporter.report(e, "startScanActive");
            }
        }
        return startScanActive;
    }
}
