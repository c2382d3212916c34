package com.didi.sdk.business.core.msg.api.config

/** The message centre's tracking. */
object MsgTracker {
    /** The host's tracker that the message centre reports through. */
    interface ITrackerDelegate
}
