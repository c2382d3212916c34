/*
 * Defines the contract for home list items: each item exposes an integer type code, marked with
 * the ItemViewType annotation, plus an untyped payload, and the annotation's companion holds the
 * known codes.
 */
package com.didi.sdk.business.core.home.api

class HomeItemViewType {
    interface ItemData {
        @get:ItemViewType
        val type: Int

        val data: Any?
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class ItemViewType {
        /**
         * The codes are distinct but neither contiguous nor ordered, and the annotation itself
         * does not reject other Int values.
         */
        companion object {
            const val TYPE_REWARD_WEB_CONTAINER_CARD = 0
            const val TYPE_REWARD_BANNER_CARD = 22

            const val JIN_GANG_WEI = 3
            const val TYPE_HOME_GROWTH_SYSTEM = 7
            const val TYPE_HOME_CARD = 6
            const val TYPE_HEADER = 5
            const val TYPE_MSG_CARD_SERVE_NOTICE = 16
            const val TYPE_MSG_CARD_NORMAL = 10
            const val TYPE_REWARD_LIST_HEADER = 21
            const val TYPE_MESSAGE_CARD_WEAK = 14
            const val TYPE_MSG_CARD_WITH_PICTURE = 20
            const val TYPE_PLATFORM_RULES = 11
            const val TYPE_LOC = 12
        }
    }
}
