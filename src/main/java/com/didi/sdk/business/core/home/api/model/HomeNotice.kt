package com.didi.sdk.business.core.home.api.model

/** The notice the home container shows over its page. */
class HomeNotice {
    /**
     * Null when there is nothing to show; its text may be null too.
     */
    var content: Content? = null

    class Content {
        var text: String? = null
    }
}
