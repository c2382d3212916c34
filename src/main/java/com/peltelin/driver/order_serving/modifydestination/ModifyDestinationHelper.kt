package com.peltelin.driver.order_serving.modifydestination

import android.content.Intent
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel

/**
 * 修改目的地帮助类
 */
object ModifyDestinationHelper {

    /**
     * The broadcast action senders and receivers share; the cancel-confirm page listens for it.
     */
    const val ACTION_RECEIVE_MODIFY_DESTINATION_RESULT = "action_destination_modified_by_passenger"
    /**
     * Extra key under which the result model travels.
     */
    const val BUNDLE_DATA_MODIFY_DESTINATION = "bundle_data_modify_destination"

    /** The changed order the broadcast carries, null when missing or of another type. */
    @JvmStatic
    fun parseModifyDestinationResult(intent: Intent?): ModifyDestinationResultModel? {
        return intent?.getSerializableExtra(BUNDLE_DATA_MODIFY_DESTINATION) as? ModifyDestinationResultModel
    }
}
