package com.peltelin.driver.app.third.net

/** One URL's privacy rule in the remote config: the headers and params to remove and to add. */
class PrivacyParamHandled {
    /**
     * Null when the rule removes nothing; likewise add.
     */
    var remove: Keys? = null
    var add: Keys? = null

    class Keys {
        var headers: List<String>? = null
        var params: List<String>? = null
    }
}
