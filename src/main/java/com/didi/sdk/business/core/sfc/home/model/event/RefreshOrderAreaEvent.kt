package com.didi.sdk.business.core.sfc.home.model.event

/**
 * 重新拉取订单列表
 */
class RefreshOrderAreaEvent
