package com.didi.sdk.business.core.msg.api.config

/** A message card's view holder, as the card factories name it. */
typealias Holder = BaseCardHolder
