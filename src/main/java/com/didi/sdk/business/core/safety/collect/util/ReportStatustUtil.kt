/*
 * Reads current device state as small integer codes for a safety report: Wi-Fi, location,
 * Bluetooth, location permissions, and a bond flag mapped from a string. Every call reads live
 * state, nothing is cached.
 */
package com.didi.sdk.business.core.safety.collect.util

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.net.wifi.WifiManager

import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.tools.utils.ktx.appContext
import com.peltelin.driver.util.SystemServiceUtil

object ReportStatustUtil {

    // 0：已关闭 1：已开启 2：设备无WiFi
    fun getWifiToggleStatus(): Int {
        // A missing service, or one that is not a WifiManager, returns 2 at once, before
        // isWifiEnabled is read.
        val wifiManager = SystemServiceUtil.getSystemService(appContext().applicationContext, Context.WIFI_SERVICE) as? WifiManager ?: run {
            return 2
        }
        return if (wifiManager.isWifiEnabled) 1 else 0
    }

    // 0：已关闭 1：已开启
    fun getLocateToggleStatus(): Int {
        // Location not running reports 0 (off), running reports 1.
        return if (!CityLocationProvider.getInstance().isLocating()) {
            0
        } else {
            1
        }
    }

    // 0：已关闭 1：已开启 2：设备无蓝牙能力
    fun getBluetoothToggleStatus(): Int {
        // getDefaultAdapter returns null on a device without Bluetooth, which maps to 2.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter() ?: run {
            return 2
        }
        return if (bluetoothAdapter.isEnabled) 1 else 0
    }

    // 0：未授予 1：均已授予
    fun getLocatePermsGrantStatus(): Int {
        val fine = androidx.core.content.ContextCompat.checkSelfPermission(appContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = androidx.core.content.ContextCompat.checkSelfPermission(appContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
        // Both permissions must be granted: fine granted with coarse denied still yields 0.
        return if (fine == android.content.pm.PackageManager.PERMISSION_GRANTED && coarse == android.content.pm.PackageManager.PERMISSION_GRANTED) 1 else 0
    }

    // 0：未绑定 1：已绑定
    fun getBluetoothBondState(bondStateSystem: String? = null): Int {
        // Only the exact string "bonded" gives 1; "unbonded", null, or other text such as "Bonded"
        // all give 0.
        return if (bondStateSystem == "bonded") {
            1
        } else if (bondStateSystem == "unbonded") {
            0
        } else {
            0
        }
    }
}
