/*
 * The body of a device report, written by Gson under the SerializedName keys, so those keys must
 * match what the server reads. It holds the scanned Wi-Fi and Bluetooth devices as Device lists,
 * the toggle and permission state as nested objects, and errorMsg for what went wrong.
 */
package com.didi.sdk.business.core.safety.collect.model

import com.google.gson.annotations.SerializedName

/** The device report sent after a collect command. */
data class ReportMsg(
    @SerializedName("trans_params") val transParams: String,
    @SerializedName("ts") val ts: Long,
    @SerializedName("msc_version_type") val mscVersionType: Int,
    @SerializedName("client_id") val clientID: Int,
    @SerializedName("access_key") val accessKey: String?,
    @SerializedName("tvd_id") val tvdID: String,
    @SerializedName("client_wifidata") val clientWifidata: List<Device>,
    @SerializedName("server_wifidata") val serverWifidata: List<Device>,
    @SerializedName("bluetooth") val bluetooth: List<Device>,
    @SerializedName("functional_status") val functionalStatus: FunctionalStatus,
    @SerializedName("permission_status") val permissionStatus: PermissionStatus,
    @SerializedName("error_msg") val errorMsg: String
) {
    /**
     * One scanned device: its id, the kind of id, the signal value and its SSID.
     */
    data class Device(
        @SerializedName("device_id") val deviceId: String?,
        @SerializedName("device_id_type") val deviceIdType: Int,
        @SerializedName("singal") val singal: Double,
        @SerializedName("ssid") val ssid: String
    )

    /**
     * The on/off state of Wi-Fi and Bluetooth at report time, as ints.
     */
    data class FunctionalStatus(
        @SerializedName("wifi_toggle_status") val wifiToggleStatus: Int,
        @SerializedName("bluetooth_toggle_status") val blueToothToggleStatus: Int
    )

    /** The permission asked about (its collect type) and whether it is granted. */
    data class PermissionStatus(
        @SerializedName("perms_type") val permsType: Int,
        @SerializedName("grant_status") val grantStatus: Int
    )
}
