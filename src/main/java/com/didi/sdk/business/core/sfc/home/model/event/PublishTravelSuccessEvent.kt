package com.didi.sdk.business.core.sfc.home.model.event

/**
 * 成功发布行程上报
 */
class PublishTravelSuccessEvent
