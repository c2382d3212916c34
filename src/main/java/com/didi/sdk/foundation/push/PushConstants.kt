package com.didi.sdk.foundation.push

/**
 * Foundation 层push业务相关常量
 *
 */
class PushConstants {

    /**
     * Both values are broadcast action strings, so receivers must match them exactly; renaming
     * either breaks every listener registered for it.
     */
    companion object {

        /**
         * 长链接已连接状态
         */
        const val ACTION_PUSH_CONNECTED = "action_link_state_online"


        /**
         * 长链接断开状态
         */
        const val ACTION_LINK_STATE_OFFLINE = "action_link_state_offline"

        const val DEBUG_ENABLED = false
        const val PACKAGE_NAME = "com.didi.sdk.foundation.push"
        const val HH_CHANNEL = "hh"
        const val KF_SOURCE = "kf"
        const val KF_CHANNEL = "kf"
        const val RELEASE_CHANNEL = "release"
        const val ARM_ALL = "armAll"
        const val KF_ARM_ALL = "kfArmAll"
    }

    /**
     * 推送 Apollo 开关相关消息
     */
    class ApolloToggles {
        /**
         * Toggle names are looked up by string, so they must match the configured toggle names
         * exactly.
         */
        companion object {

            /**
             * 长链接连接超时开关
             */
            const val KFDRIVER_PUSH_CONN_TIMEOUT = "kfdriver_sdk_push_conn_timeout"

            /**
             * didi push 有消息未连接时提醒开关
             */
            const val DRIVER_DIPUSH_CONNECT_MONITOR = "kfdriver_dipush_connect_monitor"
        }
    }

}
