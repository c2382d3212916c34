/*
 * Gson shapes for the dispatch DMC push. Data carries the ids, a nested PopInfo and a hook_info
 * string. ExceptionInfo is parsed separately from that string and turned into a DialogInfo. The
 * wait page parses its pop_info extra into PopInfo.
 */
package com.didi.sdk.business.core.dispatch.model

import com.didi.sdk.business.api.DialogServiceProvider
import com.google.gson.annotations.SerializedName

/** The dispatch DMC push. */
class DispatchDmcData {

    class Data {
        /** The dispatch task's id. */
        @SerializedName("order_id")
        val orderId: String? = null

        /** The dispatch task's status. */
        @SerializedName("driver_id")
        val driverId: Int? = null

        /** An exception dialog as JSON ([ExceptionInfo]). */
        @SerializedName("hook_info")
        val hookInfo: String? = null

        /**
         * Arrives as a JSON object, while hook_info arrives as a string holding JSON that needs a
         * second parse.
         */
        @SerializedName("pop_info")
        val popInfo: PopInfo? = null
    }

    /** The red-envelope pop-up shown on the wait page. */
    class PopInfo {
        @SerializedName("pop_title")
        val popTitle: String? = null

        @SerializedName("pop_content")
        val popContent: String? = null

        @SerializedName("pop_button")
        val popButton: String? = null
    }

    class ExceptionInfo {
        @SerializedName("title")
        val title: String? = null

        @SerializedName("content")
        val content: String? = null

        @SerializedName("button")
        val button: List<DialogServiceProvider.DialogInfo.DialogButtonInfo>? = null

        /**
         * Assigns the three fields onto a new DialogInfo. Nulls pass through as they are, and the
         * button list is assigned by reference rather than copied, so the dialog and this object
         * share it.
         */
        fun toDialogInfo(): DialogServiceProvider.DialogInfo = DialogServiceProvider.DialogInfo().also {
            it.title = title
            it.content = content
            it.button = button
        }
    }
}
