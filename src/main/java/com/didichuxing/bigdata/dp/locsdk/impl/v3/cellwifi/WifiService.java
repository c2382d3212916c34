package com.didichuxing.bigdata.dp.locsdk.impl.v3.cellwifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

/**
 * Lists the Wi-Fi queries that WifiManagerWrapper implements and its caching proxy exposes. None
 * takes arguments, which suits a cache keyed by method alone.
 */
public interface WifiService {

    /**
     * 获取扫描结果
     */
    List<ScanResult> getScanResults();

    /**
     * 获取当前的连接信息
     */
    WifiInfo getConnectionInfo();

    /**
     * 获取Wi-Fi的状态
     */
    int getWifiState();

    /**
     * 开启扫描
     */
    boolean startScan();

    /**
     * 当前是否开启状态
     *
     * @return Wi-Fi是否开启
     */
    boolean isWifiEnabled();

    /**
     * 启动扫描是否
     *
     * @return 启动扫描是否
     */
    boolean isStartScanActive();
}
