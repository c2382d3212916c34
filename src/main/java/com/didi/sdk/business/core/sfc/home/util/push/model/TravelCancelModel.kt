package com.didi.sdk.business.core.sfc.home.util.push.model

/** 行程取消推送 (type 3300): the cancelled travel and its text. */
data class TravelCancelModel(val travelId: String, val text: String?)
