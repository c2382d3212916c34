package com.didi.sdk.business.core.sfc.home.model.uimodel

import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse

/** The data the carpool home's header list is built from: index, travels and activities. */
class HeadListModel {
    /**
     * Each part is null until it is set, so a builder must cope with any of the three missing.
     */
    var indexData: SFCIndexResponse.Data? = null
    var travelData: SFCTravelResponse.Data? = null
    var actData: SFCActResponse.Data? = null
}
