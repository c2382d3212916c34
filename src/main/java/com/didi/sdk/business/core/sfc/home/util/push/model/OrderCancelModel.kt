package com.didi.sdk.business.core.sfc.home.util.push.model

/** 订单取消推送 (type 13): the cancelled order, its text and its spoken text. */
data class OrderCancelModel(val oid: String, val text: String?, val tts: String?)
