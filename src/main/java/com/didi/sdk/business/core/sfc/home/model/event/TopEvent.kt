package com.didi.sdk.business.core.sfc.home.model.event

/**
 * 首页头部是否已收起到顶
 */
class TopEvent(val isTop: Boolean)
