/*
 * Gathers the library's shared constants: the version label, file and provider names, numeric code
 * groups, storage names, SharedPreferences keys and remote configuration keys. The nested
 * interfaces serve only as namespaces, so each of their fields is implicitly public, static and
 * final.
 */
package com.didichuxing.tracklib.hundredfiftyeightyxzssxg;

/**
 * 常量定义
 */
public class TrackerConstants {

    /**
     * Version label string, kept separate from any build version.
     */
    public static final String VERSION = "CJ-1.0.0";
    public static final String SECURITY_TRACKER_DIR = "/security_tracker/";
    public static final String DEVICE_ID_PROVIDER = ".provider.securitytracker.deviceid";
    public static final String DEVICE_ID = "device_id";
    public static final String COLUMN_DEVICE_ID = "COLUMN_DEVICE_ID";
    public static final String DEVICE_ID_FILE = "device_id.txt";
    public static final String CHARSET_UTF8 = "UTF-8";

    /**
     * These groups name plain integers by their own value, so a code and its constant must stay
     * numerically equal to what the other side of the exchange uses.
     */
    public interface Codes {
        int CODE_0 = 0;
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_9 = 9;
    }

    public interface Phase {
        /**
         * The phase values skip 0, so a zero phase matches none of these constants.
         */
        int PHASE_NEG_1 = -1;
        int PHASE_1 = 1;
        int PHASE_2 = 2;
        int PHASE_3 = 3;
        int PHASE_4 = 4;
    }

    public interface ResultCodes {
        int RESULT_NEG_2 = -2;
        int RESULT_NEG_1 = -1;
        int RESULT_0 = 0;
        int RESULT_1 = 1;
        int RESULT_2 = 2;
        int RESULT_3 = 3;
        int RESULT_4 = 4;
    }

    public interface Levels {
        int LEVEL_1 = 1;
        int LEVEL_2 = 2;
        int LEVEL_3 = 3;
    }

    public interface CallCodes {
        int CALL_CODE_0 = 0;
        int CALL_CODE_1 = 1;
        int CALL_CODE_2 = 2;
        int CALL_CODE_3 = 3;
        int CALL_CODE_4 = 4;
        int CALL_CODE_5 = 5;
    }

    /**
     * ON is 1 and OFF is 2, so 0 (the default for an int field) means neither state.
     */
    public interface SwitchState {
        int ON = 1;
        int OFF = 2;
    }

    public interface ModeState {
        int ON = 1;
        int OFF = 2;
    }

    /**
     * Score constants span -200 to 200, with marks at -100, 0 and 100 in between.
     */
    public interface ScoreThresholds {
        int HIGH_SCORE = 100;
        int NEUTRAL_SCORE = 0;
        int LOW_SCORE = -100;
        int MIN_SCORE = -200;
        int MAX_SCORE = 200;
    }

    public interface BatchLimits {
        int BATCH_SIZE = 3;
        int RETRY_COUNT = 10;
        /**
         * Timeout in milliseconds, so 5000 is five seconds.
         */
        int TIMEOUT_MS = 5000;
    }

    // MMKV name
    public interface MmkvName {
        /**
         * Name of the MMKV key-value store the tracker opens.
         */
        String NAME = "security_tracker_mmkv";
    }

    // database
    public interface DatabaseNames {
        String DATABASE = "security_tracker_database";
        String REQUESTS = "security_tracker_requests";
    }

    public interface ErrorCode {
        /**
         * 259 is the same number that DriverState compares with bizType to choose the "C" driver
         * prefix.
         */
        int ERROR_CODE_259 = 259;
    }

    /**
     * Stored as the string "-1", so it compares equal only to strings, not to the int -1.
     */
    public static final String INVALID_VALUE = "-1";

    // shared preference key
    public static final String KEY_WARN_DATA_VERSION = "SP_KEY_WARN_DATA_VERSION";
    public static final String KEY_WARN_DATA = "SP_KEY_WARN_DATA";
    public static final String KEY_LAST_WARN_CITY = "SP_KEY_LAST_WARN_WARNING_CITY";
    public static final String KEY_CALL_RECORD = "SP_CALL_RECORD";
    public static final String KEY_DRIVER_NAME = "SP_DRIVER_NAME";
    /**
     * DriverState puts the driver ID in front of this key and the coordinate key before encoding
     * them, so each driver gets separate stored values.
     */
    public static final String KEY_DRIVER_COUNTRY = "SP_KEY_DRIVER_COUNTRY";
    public static final String KEY_DRIVER_COORDINATE = "SP_KEY_DRIVER_COORDINATE";
    public static final String KEY_DRIVER_INFO = "SP_DRIVER_INFO";
    public static final String EVENT_BACKGROUND = "SP_EVENT_BACKGROUND";
    public static final String EVENT_PHONE = "SP_EVENT_PHONE";

    public interface ConfigKeys {
        /**
         * Names of remote configuration entries. Each one is looked up by its exact string.
         */
        String SENSOR_MODEL_CONFIG = "tracks_sensor_model_config";
        String OPEN_CONFIG_MAP_ANDROID = "tracks_open_config_map_android";
        String CONFIG_LIMIT_MAP = "tracks_config_limit_map";
        String BIZ_CONFIG_ANDROID = "tracks_biz_config_android";
        String OPEN_EXEMPT_DISTRACTION = "tracks_open_exempt_distraction";

        String ENABLE_LOG = "enable_log";
        String OMEGA_LIMIT_COMMON = "omega_limit_common";
        String ENABLE_NETWORK_CACHE = "enable_network_cache";
        String OMEGA_LIMIT_HEART_BEAT = "omega_limit_heart_beat";

        /**
         * Most flags are single-bit powers of two, so they can be combined with bitwise OR.
         * FLAG_32_B shares its value with FLAG_32, and FLAG_1_B, FLAG_1_C and FLAG_1_D share
         * theirs with FLAG_1, so a check by value cannot tell these apart.
         */
        int FLAG_4 = 4;
        int FLAG_8 = 8;
        int FLAG_16 = 16;
        int FLAG_32 = 32;
        int FLAG_32_B = 32;
        int FLAG_64 = 64;
        int FLAG_128 = 128;
        int FLAG_256 = 256;
        int FLAG_512 = 512;
        int FLAG_1 = 1;
        int FLAG_1_B = 1;
        int FLAG_1_C = 1;
        int FLAG_1_D = 1;
        int FLAG_2 = 2;
        /**
         * 1024 units. The unit is set by whoever reads the limit.
         */
        int BUFFER_LIMIT = 1024;
    }
}
