package com.didi.sdk.business.core.statedetection.data

/** A block's head icon. */
class CommonHeadIconBean(val url: String?)
