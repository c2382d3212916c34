package com.didi.sdk.foundation.push;

/**
 * Foundation 层push业务相关常量
 *
 * Holds only compile-time constants, and the final modifier blocks subclassing; the same set of
 * values is repeated in the api package.
 */
public final class PushConstants {


    public static final boolean DEBUG_ENABLED = false;

    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.push";

    public static final String HH_CHANNEL = "hh";

    public static final String KF_SOURCE = "kf";

    public static final String KF_CHANNEL = "kf";

    public static final String RELEASE_CHANNEL = "release";

    public static final String ARM_ALL = "armAll";

    public static final String KF_ARM_ALL = "kfArmAll";

    /**
     * Both values are broadcast action strings, so receivers must match them exactly; renaming
     * either breaks every listener registered for it.
     */

    /**
     * 长链接已连接状态
     */
    public static final String ACTION_PUSH_CONNECTED = "action_link_state_online";


    /**
     * 长链接断开状态
     */
    public static final String ACTION_LINK_STATE_OFFLINE = "action_link_state_offline";

    /**
     * 推送 Apollo 开关相关消息
     */
    public static final class ApolloToggles {
        /**
         * Toggle names are looked up by string, so they must match the configured toggle names
         * exactly.
         */

        /**
         * 长链接连接超时开关
         */
        public static final String KFDRIVER_PUSH_CONN_TIMEOUT = "kfdriver_sdk_push_conn_timeout";

        /**
         * didi push 有消息未连接时提醒开关
         */
        public static final String DRIVER_DIPUSH_CONNECT_MONITOR = "kfdriver_dipush_connect_monitor";
    }
}
