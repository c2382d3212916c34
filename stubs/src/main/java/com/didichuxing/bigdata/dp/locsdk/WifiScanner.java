// Stand-in for the location SDK's Wi-Fi scanner: reads the system WifiManager's last scan results
// on a background thread and hands them to each callback still registered when they are ready.
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.AsyncWifiManagerWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class WifiScanner {
    private static final WifiScanner INSTANCE = new WifiScanner();

    private final Set<AsyncWifiManagerWrapper.WifiListCallback> callbacks = new CopyOnWriteArraySet<>();

    public static WifiScanner getInstance() {
        return INSTANCE;
    }

    public void requestWifiList(Context context, AsyncWifiManagerWrapper.WifiListCallback callback) {
        callbacks.add(callback);
        final Context app = context.getApplicationContext();
        new Thread(() -> {
            List<LocDataDef.LocWifiInfo> list = new ArrayList<>();
            WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
            if (wifi != null && wifi.getScanResults() != null) {
                for (ScanResult r : wifi.getScanResults()) {
                    list.add(new LocDataDef.LocWifiInfo(r.BSSID, r.SSID, r.level));
                }
            }
            if (callbacks.remove(callback)) {
                callback.onWifiListResult(list);
            }
        }, "wifi-scan").start();
    }

    public void unregisterListCallback(AsyncWifiManagerWrapper.WifiListCallback callback) {
        callbacks.remove(callback);
    }
}
