/*
 * Checks this device's SDK level and ABI list against caller-given bounds, and permissionCheck
 * adds the gate's conditions on top of versionCheck.
 */
package com.didi.tools.jvmti.common

import android.content.Context
import android.os.Build
import android.text.TextUtils

import com.didichuxing.security.safecollector.CollectorUtils
import com.didi.tools.jvmti.config.JvmtiGate

fun getSupportedAbis(): Array<String> {
	// From API 21 on, SUPPORTED_ABIS is used unless empty; otherwise CPU_ABI is returned, plus
	// CPU_ABI2 when that is non-empty.
	return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		if (Build.SUPPORTED_ABIS.isNotEmpty()) Build.SUPPORTED_ABIS
		else if (!TextUtils.isEmpty(Build.CPU_ABI2)) arrayOf(Build.CPU_ABI, Build.CPU_ABI2) else arrayOf(Build.CPU_ABI)
	} else if (!TextUtils.isEmpty(Build.CPU_ABI2)) arrayOf(Build.CPU_ABI, Build.CPU_ABI2) else arrayOf(Build.CPU_ABI))
}

fun versionCheck(minSdk: Int, maxSdk: Int, requireAbi: String): Boolean {
	// Both bounds are inclusive, so minSdk 26 and maxSdk 30 accept 26 through 30.
	return Build.VERSION.SDK_INT in minSdk..maxSdk && getSupportedAbis().contains(requireAbi)
}

// Also requires the gate to be on and the context's identifier not to be listed by it.
fun permissionCheck(minSdk: Int, maxSdk: Int, requireAbi: String, context: Context): Boolean {
	// Short-circuits, so the gate is consulted only after the version check passes.
	return versionCheck(minSdk, maxSdk, requireAbi) &&
	        JvmtiGate.isOn() && (CollectorUtils.getIdentifier(context) !in JvmtiGate.abis())
}
