package com.didi.sdk.business.core.sfc.home.util

import androidx.lifecycle.LifecycleOwner
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse

/**
 * Keeps what the carpool home's index answer says for the whole home page: the info card (built
 * once until [clear]), the travel tip's switch and templates and the refresh action.
 */
object SFCHomeInfoManager {
    private var sfcInfo: SfcInfo? = null
    private var lifecycleOwner: LifecycleOwner? = null

    var refreshAction: String? = null
        private set
    var isTravelTipEnabled = false
        private set
    var travelTipFromTemplate: String? = null
        private set
    var travelTipToTemplate: String? = null
        private set

    @JvmStatic
    fun getInstance(): SFCHomeInfoManager = this

    fun bindLifecycleOwner(owner: LifecycleOwner) {
        lifecycleOwner = owner
    }

    /** The info card of [indexData]; the one built before stands until [clear]. */
    fun buildSfcInfo(indexData: SFCIndexResponse.Data): SfcInfo {
        val data = indexData.sfcInfo
        refreshAction = data?.refreshAction
        isTravelTipEnabled = data?.travelTipEnabled == true
        travelTipFromTemplate = data?.travelTipFromTemplate
        travelTipToTemplate = data?.travelTipToTemplate
        return sfcInfo ?: SfcInfo(
            data?.title,
            data?.subTitle,
            data?.travelId?.takeIf { it.isNotEmpty() }?.let { SfcInfo.TravelModel(it) }
        ).also { sfcInfo = it }
    }

    fun clear() {
        sfcInfo = null
    }

}
