package com.didi.sdk.business.core.sfc.home.util.push.model

/** 订单支付推送 (type 303): the paid order. */
data class OrderPaidModel(val oid: String)
