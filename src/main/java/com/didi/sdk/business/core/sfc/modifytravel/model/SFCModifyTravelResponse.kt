package com.didi.sdk.business.core.sfc.modifytravel.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** dUpdateTravel: only the envelope's errno and errmsg. */
class SFCModifyTravelResponse : BaseNetResponse()
