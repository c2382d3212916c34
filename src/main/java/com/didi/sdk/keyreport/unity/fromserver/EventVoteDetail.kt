package com.didi.sdk.keyreport.unity.fromserver

/** The server's answer on a reported event's votes. */
class EventVoteDetail {
    var errno: Int = 0
    var errmsg: String? = null
}
