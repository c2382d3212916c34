/*
 * Returns user-facing text for permission prompts about the camera, microphone, storage and
 * location, plus tips for location-toggle states (off, GPS-only, network-only). Each accessor is a
 * static companion function that reads one string resource through a single shared Resources
 * instance. That instance is fetched lazily on the first call. Titles and contents come in pairs
 * for each surface (window, dialog or card), so a caller fetches both halves of one prompt. No
 * state besides the cached Resources is kept, and calls may come in any order.
 */
package com.didi.sdk.foundation.permission

import android.content.res.Resources

/**
 * Only the companion is used; the class body declares no members of its own outside it.
 */
class KFPermissionConstants {

    companion object {

        /**
         * ResourcesGetter is invoked on the first accessor call, and its result is reused
         * afterward; the default lazy mode synchronizes that first call, so concurrent first reads
         * still run it once. If it throws, the exception reaches the caller and the next access
         * tries again.
         */
        private val res: Resources by lazy(ResourcesGetter)

        // 相机权限
        @JvmStatic
        fun getCameraWindowTitle(): String = res.getString(R.string.kf_camera_permission_tips_window_title)

        /**
         * Each call looks the string up again through res; only the Resources object is cached,
         * not the text.
         */
        @JvmStatic
        fun getCameraWindowContent(): String = res.getString(R.string.kf_camera_permission_tips_window_content)

        @JvmStatic
        fun getCameraDialogTitle(): String = res.getString(R.string.kf_camera_permission_tips_dialog_title)

        @JvmStatic
        fun getCameraDialogContent(): String = res.getString(R.string.kf_camera_permission_tips_dialog_content)

        // 麦克风权限
        @JvmStatic
        fun getMicWindowTitle(): String = res.getString(R.string.kf_mic_permission_tips_window_title)

        @JvmStatic
        fun getMicWindowContent(): String = res.getString(R.string.kf_mic_permission_tips_window_content)

        @JvmStatic
        fun getMicDialogTitle(): String = res.getString(R.string.kf_mic_permission_tips_dialog_title)

        /**
         * The microphone dialog has one title but three contents: start-off, auto-end-off and trip
         * check. The caller picks the one that fits its situation.
         */
        @JvmStatic
        fun getMicDialogContentForStartOff(): String = res.getString(R.string.kf_mic_permission_tips_dialog_content_for_start_off)

        @JvmStatic
        fun getMicDialogContentForAutoEndOff(): String = res.getString(R.string.kf_mic_permission_tips_dialog_content_for_auto_end_off)

        @JvmStatic
        fun getMicDialogContentForTrip(): String = res.getString(R.string.kf_mic_permission_tips_dialog_content_for_trip_check)

        // SDCard权限
        @JvmStatic
        fun getStorageWindowTitle(): String = res.getString(R.string.kf_sdcard_permission_tips_window_title)

        @JvmStatic
        fun getStorageWindowContent(): String = res.getString(R.string.kf_sdcard_permission_tips_window_content)

        @JvmStatic
        fun getStorageDialogTitle(): String = res.getString(R.string.kf_sdcard_permission_tips_dialog_title)

        @JvmStatic
        fun getStorageDialogContent(): String = res.getString(R.string.kf_sdcard_permission_tips_dialog_content)

        // 定位
        @JvmStatic
        fun getLocationWindowTitle(): String = res.getString(R.string.kf_loc_permission_tips_window_title)

        @JvmStatic
        fun getLocationWindowContent(): String = res.getString(R.string.kf_loc_permission_tips_window_content)

        /**
         * Foreground and background location each have their own card text; only background also
         * has a dialog pair.
         */
        @JvmStatic
        fun getForegroundLocationCardTitle(): String = res.getString(R.string.kf_loc_foreground_permission_tips_card_title)

        @JvmStatic
        fun getForegroundLocationCardContent(): String = res.getString(R.string.kf_loc_foreground_permission_tips_card_content)

        @JvmStatic
        fun getBackgroundLocationCardTitle(): String = res.getString(R.string.kf_loc_background_permission_tips_card_title)

        @JvmStatic
        fun getBackgroundLocationCardContent(): String = res.getString(R.string.kf_loc_background_permission_tips_card_content)

        @JvmStatic
        fun getBackgroundLocationDialogTitle(): String = res.getString(R.string.kf_loc_background_permission_tips_dialog_title)

        @JvmStatic
        fun getBackgroundLocationDialogContent(): String = res.getString(R.string.kf_loc_background_permission_tips_dialog_content)

        // 定位(开关)
        @JvmStatic
        fun getLocationToggleOffCardTitle(): String = res.getString(R.string.kf_loc_toggle_tips_card_title_for_off)

        /**
         * Toggle tips are grouped by state (off, GPS-only, network-only), each with a card and a
         * dialog form, giving twelve accessors in this section.
         */
        @JvmStatic
        fun getLocationToggleOffCardContent(): String = res.getString(R.string.kf_loc_toggle_tips_card_content_for_off)

        @JvmStatic
        fun getLocationToggleOffDialogTitle(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_off)

        @JvmStatic
        fun getLocationToggleOffDialogContent(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_off)

        @JvmStatic
        fun getLocationToggleGpsOnlyCardTitle(): String = res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_gps_only)

        @JvmStatic
        fun getLocationToggleGpsOnlyCardContent(): String = res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_gps_only)

        @JvmStatic
        fun getLocationToggleGpsOnlyDialogTitle(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_gps_only)

        @JvmStatic
        fun getLocationToggleGpsOnlyDialogContent(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_gps_only)

        @JvmStatic
        fun getLocationToggleNetOnlyCardTitle(): String = res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_net_only)

        @JvmStatic
        fun getLocationToggleNetOnlyCardContent(): String = res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_net_only)

        @JvmStatic
        fun getLocationToggleNetOnlyDialogTitle(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_net_only)

        /**
         * Like every accessor here, this passes a compile-time R id, so the lookup depends only on
         * the string being present in the resources that res was loaded from.
         */
        @JvmStatic
        fun getLocationToggleNetOnlyDialogContent(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_net_only)

    }
}
