package com.didi.sdk.business.core.safety.collect.util

// 安全采集相关常量
object SafetyConstants {
    // WiFi信息收集轮询上限
    const val WIFI_COLLECT_MAX_COUNT = 20
    // 蓝牙信息收集轮询上限
    const val BT_COLLECT_MAX_COUNT = 20
}
