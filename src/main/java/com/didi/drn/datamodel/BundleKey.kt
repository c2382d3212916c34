package com.didi.drn.datamodel

/**
 * 一个 bundle 的版本
 */
data class BundleKey(val bundleName: String, val version: String)
