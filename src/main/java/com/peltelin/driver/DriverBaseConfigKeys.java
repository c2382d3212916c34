/*
 * String constants naming configuration keys, with no methods, so implementing or importing the
 * interface only brings these names into scope. Each value is an exact key string, and a lookup
 * must match its spelling and casing as written, such as the mixed case of
 * AUDIO_PLAY_TIMEOUT_PARAM's value.
 */
package com.peltelin.driver;

public interface DriverBaseConfigKeys {

    String PREFERENCES_OPTIMIZATION = "driver_preferences_optimization";

    String UPDATE_CITY_ID_CONFIG = "driver_update_city_id_config";

    String UPLOAD_LOCATION_MAX_NUMBER = "driver_upload_location_max_number";

    String API_LOG = "api_log";

    /** 是否启用 WAL 模式 */
    String DB_WAL_MODE_TOGGLE = "driver_db_wal_mode_toggle";

    /**
     * The constant's name and its string value differ in wording and case, so code that compares
     * raw keys must use the value, not the name.
     */
    String AUDIO_PLAY_TIMEOUT_PARAM = "DComponet_Audio_play_timeout_param";

    String TIME_INTERVAL = "time_interval";

    String TIME_SPEED_PARAM = "timeSpeedParam";

    /** 是否开启守护进程 */
    String DAEMON_TOGGLE = "driver_daemon_toggle";

    /** idc降级开关 */
    String IDC_DEGRADE_TOGGLE = "driver_idcDegrade_toggle";
}
