package com.didi.sdk.business.core.sfc.chooseorder.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** dCancelTravel: only the envelope's errno and errmsg. */
class SFCCancelTravelResponse : BaseNetResponse()
