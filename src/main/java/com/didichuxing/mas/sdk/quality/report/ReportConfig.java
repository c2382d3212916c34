/*
 * Holds the report SDK's settings as mutable static fields shared process-wide: feature switches,
 * timeouts, size and count limits, server host and path strings, and state flags that any code can
 * read or overwrite. Host-supplied data such as user id, device id, city id, channel and versions
 * comes in through small provider interfaces stored in static fields, each null until assigned.
 * Custom events go to customEventReporter through the two reportCustomEvent overloads, which do
 * nothing while it is null. Nothing here validates or locks; setters only assign.
 */
package com.didichuxing.mas.sdk.quality.report;

import com.didichuxing.mas.sdk.quality.report.customevent.CustomEventReporter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 埋点上报的配置
 */
public class ReportConfig {

    /**
     * Initial value of sessionKey, so that field starts empty rather than null.
     */
    public static final String EMPTY_STRING = "";

    /**
     * 3 * 1024 * 1024 = 3,145,728 bytes, or 3 MiB; a compile-time constant, unlike the mutable
     * limits further down.
     */
    public static final int MAX_PAYLOAD_BYTES = 3 * 1024 * 1024;

    /**
     * 默认的上传间隔时间（毫秒）
     */
    public static final long REPORT_INTERVAL_MS = 10 * 60 * 1000L;

    /**
     * Plain mutable flag, also writable directly; setDebugEnabled only assigns it and adds no
     * check.
     */
    public static boolean debugEnabled = false;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    /**
     * Shared list that starts empty; addExtraTags only appends, so tags accumulate across calls
     * and nothing in this class clears them.
     */
    public static List<String> extraTags = new ArrayList<>();

    /**
     * Appends every element in order and keeps duplicates: adding [a] twice leaves [a, a]. The
     * argument must be non-null, as ArrayList.addAll throws NullPointerException for a null
     * collection.
     */
    public static void addExtraTags(List<String> tags) {
        extraTags.addAll(tags);
    }

    /**
     * Null until the host assigns it; both reportCustomEvent overloads then forward to it.
     */
    public static CustomEventReporter customEventReporter;

    /** 未设置 customEventReporter 时忽略 */
    public static void reportCustomEvent(String key, String value, String extra, boolean flag) {
        // Reading the field once into a local means the null check and the call use the same
        // object even if another thread reassigns the field in between.
        CustomEventReporter reporter = customEventReporter;
        if (reporter != null) {
            reporter.report(key, value, extra, flag);
        }
    }

    /** 未设置 customEventReporter 时忽略 */
    public static void reportCustomEvent(String key, String value) {
        // Same single read as the four-argument overload; key and value are passed on unchanged.
        CustomEventReporter reporter = customEventReporter;
        if (reporter != null) {
            reporter.report(key, value);
        }
    }

    /**
     * 获取网络类型
     */
    public static NetworkTypeProvider networkTypeProvider;

    @Deprecated
    public interface BooleanProvider {
        boolean isEnabled();
    }

    @Deprecated
    public interface PhoneProvider {
        String getPhone();
    }

    public interface SessionIdProvider {
        /**
         * Supplies a session id on demand; the sessionIdProvider field holding it starts null.
         */
        String getSessionId();
    }

    /** 用户id的获取。 */
    public interface UserIdProvider {
        /**
         * Read through userIdProvider, which stays null until set; cachedUid is a separate field
         * and is not filled here.
         */
        String getUid();
    }

    public interface TagsProvider {
        /**
         * Supplies a list of tags, separate from the static extraTags list.
         */
        List<String> getTags();
    }

    /** 城市id的获取。 */
    public interface CityIdProvider {
        /**
         * City id as an int; no value for an unknown city is defined here.
         */
        int getCityId();
    }

    @Deprecated
    public interface CpuFreqProvider {
        /**
         * Returns frequencies as a double array; its length and units are not fixed by this
         * interface.
         */
        double[] getCpuFreqs();
    }

    /**
     * Deprecated provider types still have live fields here; both start null.
     */
    public static PhoneProvider phoneProvider;

    public static BooleanProvider booleanProvider;

    /**
     * 内存水位
     */
    public static float memoryRatio = 0.38f;

    /**
     * Host names carry no scheme; the path fields below each start with '/', and HTTP_SCHEME and
     * HTTPS_SCHEME are kept as separate constants.
     */
    public static String omgupHost = "report-upload.example";
    public static String apmHost = "perf-monitor.example";
    public static String customCrashPath = "/api/crash/custom/android";
    public static String crashPath = "/api/crash/android";
    public static String statPath = "/api/stat/android";
    public static String statDebugPath = "/api/statdebug/android";
    public static String cdnPath = "/cdn/android";
    public static String syncConfigPath = "/syncconfig/android";
    /**
     * Every path is mutable, so each can be changed at runtime independently of the hosts.
     */
    public static String realtimeStatPath = "/api/realtime/stat/android";

    /**
     * 获得CPU的频率
     */
    public static CpuFreqProvider cpuFreqProvider;

    /**
     * Separate from debugEnabled and debugStatEnabled; all three start false and are set
     * independently.
     */
    public static boolean verboseLogEnabled = false;

    public static String sessionKey = EMPTY_STRING;


    /**
     * Starts null, unlike sessionKey, which starts empty.
     */
    public static String cachedUid = null;



    // ========================================
        // 常量定义
        // ========================================

        /** HTTP 协议头 */
        public static final String HTTP_SCHEME = "http://";

        /** HTTPS 协议头 */
        public static final String HTTPS_SCHEME = "https://";

        /**
         * Mutable, so it can drift from ReportBuildConfig.VERSION_NAME, which is also "1.0" but
         * final.
         */
        public static String sdkVersion = "1.0";



    // ========================================
    // 功能开关
    // ========================================

    /** 崩溃上报开关 */
    public static boolean crashReportEnabled = true;

    /** ANR检测开关 */
    public static boolean anrEnabled = true;

    /** 统计上报开关 */
    public static boolean statEnabled = true;

    /** 网络统计开关 */
    public static boolean networkStatEnabled = true;

    /** 实时上报开关 */
    public static boolean realtimeEnabled = true;

    /** Debug统计开关 */
    public static boolean debugStatEnabled = false;

    /** 采样开关 */
    public static boolean sampleEnabled = true;

    /** Trace追踪开关 */
    public static boolean traceEnabled = false;

    /** 热修复开关 */
    public static boolean hotPatchEnabled = false;

    /** 卡顿监控开关 */
    public static boolean jankEnabled = true;

    /** SQL缓存开关 */
    public static boolean sqlCacheEnabled = true;

    /** 内存泄漏检测开关 */
    public static boolean memoryLeakEnabled = false;

    /** 帧率监控开关 */
    public static boolean fpsEnabled = false;

    /** 后台上传开关 */
    public static boolean backgroundUploadEnabled = false;

    /** 加密开关 */
    public static boolean encryptEnabled = false;

    /** 压缩开关 */
    public static boolean gzipEnabled = true;

    /** HTTPS开关 */
    public static boolean httpsEnabled = false;

    /**
     * Starts true, like statEnabled; none of these switches depends on another in this class.
     */
    public static boolean reportEnabled = true;

    // ========================================
        // 超时配置
        // ========================================

        /** 连接超时（毫秒） - 15秒 */
        public static long connectTimeoutMs = 15000L;

        /** Socket超时（毫秒） - 默认3秒 */
        public static long socketTimeoutMs = 3000L;

        /** 上传超时（秒） - 默认60秒 */
        public static int uploadTimeoutSec = 60;

        /** 统计间隔（毫秒） - 默认10秒 */
        public static long statIntervalMs = 10 * 1000L;

        /** 刷新间隔（毫秒） - 1秒 */
        public static long flushIntervalMs = 1 * 1000L;

        /** 心跳间隔（毫秒） - 15分钟 */
        public static long heartbeatIntervalMs = 15 * 60 * 1000L;

        /** 空闲超时（毫秒） - 5分钟 */
        public static long idleTimeoutMs = 300000L;

        /** 会话超时（毫秒） - 15分钟 */
        public static int sessionTimeoutMs = 15 * 60 * 1000;

        /** 数据保留时间（毫秒） - 7天 */
        public static long dataRetentionMs = 7 * 24 * 60 * 60 * 1000L;

        /** 会话间隔（毫秒） - 30分钟 */
        public static long sessionGapMs = 1800000L;

        /** 缓存过期时间（毫秒） - 7天 */
        public static long cacheExpireMs = 7 * 24 * 60 * 60 * 1000L;

        /**
         * Counted in hours, unlike the millisecond and second fields around it.
         */
        public static int minUploadIntervalHour = 1;

        /**
         * Held as a long though it is a count; starts at 1000, the same as maxQueueSize.
         */
        public static long pendingLogs = 1000L;

        /**
         * Initialised to 60 * 1000 = 60,000; the unit is not stated in this class.
         */
        public static long lastAgentPersistTime = 60 * 1000L;

        /**
         * Six, distinct from maxNetRetry and retryCount, which both start at ten; changing one
         * leaves the others as they are.
         */
        public static long retryLimit = 6L;

        // ========================================
        // 采样与缓冲配置
        // ========================================

        /** 采样率 - 默认1.0 (100%) */
        public static float sampleRate = 1.0f;

        /** 缓冲区大小 - 默认500条 */
        public static int bufferSize = 500;

        /** 上传间隔（毫秒） - 默认1小时 */
        public static int uploadIntervalMs = 60 * 60 * 1000;

        /** 最大记录数 - 默认300条 */
        public static int maxRecordCount = 300;

        /** 最大历史记录数 - 默认150条 */
        public static int maxHistoryCount = 150;

        /** 最大事件数 - 默认10条 */
        public static int maxEventCount = 10;

        /** 最大队列长度 */
        public static int maxQueueSize = 1000;

        /** 最大并行上传数 */
        public static int maxConcurrentUploads = 5;

        /**
         * Starts at 10, the same as maxEventCount, but the two are independent fields.
         */
        public static int maxPendingCount = 10;






    // ========================================
    // 网络配置
    // ========================================

    /** 最大网络重试次数 */
    public static int maxNetRetry = 10;

    /** 重试延迟（秒） - [5, 10, 20] */
    public static int[] RETRY_DELAYS_SEC = {5, 10, 20};

    /**
     * Null until set; any reader must check before calling getTimeOffset.
     */
    public static TimeOffsetProvider timeOffsetProvider;

    // ========================================
    // 性能阈值配置
    // ========================================

    /** 请求超时阈值（毫秒） - 30秒 */
    public static long foregroundTimeoutMs = 30000L;

    /** CPU使用阈值（百分比） - 70% */
    public static int cpuThreshold = 70;

    /** 慢请求阈值（毫秒） - 300ms */
    public static double slowRequestMs = 300.0;

    // ========================================
    // 状态标志
    // ========================================

    public static boolean autoStartEnabled = true;

    /** 是否为模拟器 */
    public static boolean isEmulator = false;

    /**
     * Starts false; nothing in this class sets it, so it changes only by direct assignment.
     */
    public static boolean isInitialized = false;

    /** 是否在Debug组 */
    public static boolean isDebug = false;

    /** 当前是否在后台 */
    public static boolean isBackground = false;

    /** 当前时候正在上传中 */
    public static boolean isUploading = false;

    /** 应用是否被禁用 */
    public static boolean isDisabled = false;

    /** 是否自动开启后台获取 */
    public static boolean autoStartBackground = false;

    /** 是否暂停 */
    public static boolean isPaused = false;

    /** 网络是否连接 */
    public static boolean networkConnected = false;

    /** 是否为低内存设备。 */
    public static boolean isLowMemory = false;

    /**
     * Starts false, while isStatEnabled starts true; isStatEnabled is a separate field from
     * statEnabled above, so the two can disagree.
     */
    public static boolean isFirstLaunch = false;
    public static boolean isStatEnabled = true;
    // ========================================
    // 采样率配置
    // ========================================

    /** 采样率 - 默认0.001 (0.1%) */
    public static double samplingRatio = 0.001;

    // ========================================
    // 其他配置
    // ========================================

    /** 批量大小 */
    public static int batchSize = 300;

    /**
     * Starts null, unlike the empty-string defaults of appId, appKey and userAgent.
     */
    public static String deviceToken = null;

    /** 最大堆栈深度 */
    public static int maxStackDepth = 50;

    /** 屏幕高度 */
    public static float screenHeight = 1080;

    /** 最大重试次数 */
    public static int retryCount = 10;

    /** 用户ID */
    public static String userId = null;

    /** User-Agent */
    public static String userAgent = "";

    /** 额外信息 */
    public static String extraInfo = "";

    /** 应用ID */
    public static String appId = "";

    /** 应用Key */
    public static String appKey = "";

    /**
     * Starts at -1, a value no System.currentTimeMillis() reading after 1970 can take.
     */
    public static long lastSyncTime = -1;

    /** 崩溃计数 */
    public static int crashCount = 0;




    // ========================================
    // 字段名配置
    // ========================================

    /** 上报字段名列表 */
    public static final String[] REPORT_FIELD_NAMES = new String[]{"url", "time", "stateCode", "errorCode", "down", "up"};

    // ========================================
    // 额外参数提供者
    // ========================================

    /** 额外参数提供者 */
    public static ExtraParamsProvider extraParamsProvider;


    /**
     * Every provider field from here down starts null until the host assigns it;
     * locationProvider's explicit null equals the default, so each use needs a null check.
     */
    public static ChannelProvider channelProvider;
    public static DeviceIdProvider deviceIdProvider;
    /**
     * Kept separate from deviceIdProvider; the two ids come from different callbacks.
     */
    public static DidiDeviceIdProvider didiDeviceIdProvider;
    public static UserIdProvider userIdProvider;
    public static RomVersionProvider romVersionProvider;
    public static LocationProvider locationProvider = null;
    public static CityIdProvider cityIdProvider;
    public static SessionIdProvider sessionIdProvider;
    public static HotPatchVersionProvider hotPatchVersionProvider;
    public static AppVersionProvider appVersionProvider;
    public static UiCidProvider uiCidProvider;
    public static TagsProvider tagsProvider;

    /** 应用版本 */
    public interface AppVersionProvider {
        /**
         * Supplies the host app's version as a string; ReportBuildConfig.VERSION_CODE and
         * VERSION_NAME describe this module instead.
         */
        String getAppVersion();
    }

    /** 设备id的获取。 */
    public interface DeviceIdProvider {
        String getDeviceId();
    }

    public interface DidiDeviceIdProvider {
        String getDidiDeviceId();
    }

    /** 热修复版本的获取。 */
    public interface HotPatchVersionProvider {
        /**
         * The version is reported as a long rather than a string.
         */
        long getHotPatchVersion();
    }

        public interface LocationProvider {
            String getLocation();
        }

        public interface NetworkTypeProvider {
            /**
             * Network type as an int code; the meaning of each code is not defined here.
             */
            int getNetworkType();
        }

    public interface TimeOffsetProvider {
        long getTimeOffset();
    }

    public interface ExtraParamsProvider {
        Map<String, Object> getExtraParams();
    }

    public interface UiCidProvider {
        String getUiCid();
    }

    public interface RomVersionProvider {
        String getRomVersion();
    }

    /** 渠道的获取。 */
    public interface ChannelProvider {
        String getChannel();
    }
}
