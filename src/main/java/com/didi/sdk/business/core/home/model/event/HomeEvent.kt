package com.didi.sdk.business.core.home.model.event

/** A home page event on the EventBus; type 2 turns the home to the express-car page. */
class HomeEvent(val type: Int)
