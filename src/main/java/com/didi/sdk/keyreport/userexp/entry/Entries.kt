package com.didi.sdk.keyreport.userexp.entry

/** The comment settings of the user-experience page. */
class ExpCommentConfig {
    var errno: Int = 0
}

/** A page of comments. */
class ExpCommentResult {
    var errno: Int = 0
}

/** A comment to post on a report. */
class ExpPostCommentRequest

/** A like to add or remove. */
class ExpGreatRequest

/** The server's answer to a post or a like. */
class ExpPostCommentEntry {
    var errno: Int = 0
    var errmsg: String? = null
}
