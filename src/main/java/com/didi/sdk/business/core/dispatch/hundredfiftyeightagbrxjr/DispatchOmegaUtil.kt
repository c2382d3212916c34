/*
 * Reports the receipt status of a dispatch message as the tracking event hh_receive_msg_sw.
 */
package com.didi.sdk.business.core.dispatch.hundredfiftyeightagbrxjr

import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.tools.utils.StringUtils
import java.util.HashMap

object DispatchOmegaUtil {

    /**
     * 上报派单消息接收状态
     */
    fun reportDispatchStatus(dispatchId: String?, dispatchStatus: Int?, isFilter: Int, currentDispatchId: String?, currentDispatchStatus: Int?) {
        val map = HashMap<String, Any?>()
        map["dispatch_id"] = dispatchId
        map["dispatch_status"] = dispatchStatus
        map["is_filter"] = isFilter
        // Current-dispatch fields go into the map only when present, while dispatch_id and
        // dispatch_status are always put, even when null.
        if (!StringUtils.isEmpty(currentDispatchId)) {
            map["current_dispatch_id"] = currentDispatchId
        }
        if (null != currentDispatchStatus) {
            map["current_dispatch_status"] = currentDispatchStatus
        }
        OmegaTracker.getInstance().trackEvent("hh_receive_msg_sw", map)
    }

}
