package com.didi.sdk.business.core.sfc.home.model.event

/**
 * 首页回顶部
 */
class GoTopEvent
