/*
 * Adds further configuration key strings on top of the base key interface. Because it extends that
 * interface, a reference through this type reaches every key of both. Interface fields are
 * implicitly public, static and final, so each key is a compile-time constant that can be inlined
 * where it is used.
 */
package com.peltelin.driver;

public interface DriverConfigKeys extends DriverBaseConfigKeys {

    String NO_PERMISSION_ALERT_TEXT = "nopermission_alertText";

    String ORDER_SERVING_FINISH = "driver_order_serving_finish";

    String FLOAT_VIEW_TOGGLE = "driver_float_view_toggle";

    String GOING_ENDCHARGE_POLICY = "hh_driver_going_endcharge_policy";

    String CHECK_LOCATION_PERMISSION_TOGGLE = "driver_check_location_permission_toggle";

    String UPLOAD_URL_CHECK_TOGGLE = "driver_upload_url_check_toggle";

    String MICROPHONE_NO_PERMISSION_ALERT_TOGGLE = "driver_microphone_nopermission_alertText_toggle";

    String H5_ENTRANCE_URL = "h5_entrance_url";

    String START_TARGET_ACTIVITY = "driver_start_target_activity";

    String ENTRANCE_ACTIVITY = "driver_entrance_activity";

    String RECOVERY_TRAVEL = "driver_recovery_travel";

    String ANDROID_AUDIO_UPLOAD_SERVICE = "driver_android_audio_upload_service";

    /**
     * The name and the value put their words in a different order, so anything matching keys by
     * text must use the value.
     */
    String ENTRY_TIME_SAVE_POWER_MODE = "time_of_entry_save_power_mode";

    String NO_WRITE_SDCARD_ALERT_TEXT = "no_write_sdcard_permission_alertText";
}
